/*
 * Shows the payment-success screen with the order id, a button that opens GoalPreferencesActivity
 * for the hired trainer, and support contacts. Trainer and order id come from the fragment
 * arguments in onViewCreated and must be read before setUpViews, which uses them. Support email
 * and phone are parsed from stored common data with snake_case field names, and only non-empty
 * values replace the layout texts. Tapping either one opens a mail chooser or the dialer.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.appupdate.CommonData;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.goal_preferences.GoalPreferencesActivity;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class PaymentSuccessFragment extends BaseFragment {

    private View rootView;
    private Context context;
    private CustomButton goalButton;
    private CustomFittrTextView emailText,phoneText,orderIdText;
    private Trainer trainer;
    /**
     * Order id from the orderId argument, shown as it is; it stays null if reading the arguments
     * fails.
     */
    private String orderId;

    private void setUpViews() {
        goalButton = rootView.findViewById(R.id.goal_and_preferences_button);
        phoneText = rootView.findViewById(R.id.contact_no);
        emailText = rootView.findViewById(R.id.email_id);
        orderIdText = rootView.findViewById(R.id.order_id);
        orderIdText.setText(orderId);

        goalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The trainer read from the arguments is forwarded under the trainer key. A
                    // launch failure is only printed.
                    Intent intent = new Intent(context, GoalPreferencesActivity.class);
                    intent.putExtra("trainer",trainer);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Empty stored data skips parsing and keeps the layout's default contact texts.
        String response = FittrPreferences.getCommonData(context);
        if(!response.isEmpty()){
            try{
                CommonData comm = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create().fromJson(response,CommonData.class);
                if(comm!=null && comm.getSupportEmail()!=null && !comm.getSupportEmail().isEmpty()){
                    emailText.setText(comm.getSupportEmail());
                }
                if(comm!=null && comm.getSupportPhone()!=null && !comm.getSupportPhone().isEmpty()){
                    phoneText.setText(comm.getSupportPhone());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The text views themselves take the taps. composeEmail reads the current text at click
        // time.
        emailText.setOnClickListener(view->{
            composeEmail(view);
        });
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hyphens are removed, so "12-34" dials "1234". ACTION_DIAL opens the dialer
                // pre-filled without placing the call.
                String phone = phoneText.getText().toString().replace("-","");
                if(!phone.isEmpty()) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phone));
                    context.startActivity(dialIntent);
                }
            }
        });

    }

    /**
     * Opens a chooser for a mailto intent to the shown address; an empty text does nothing.
     */
    private void composeEmail(View view) {
        String email = emailText.getText().toString();
        if(email!=null && !email.isEmpty()) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            context.startActivity(Intent.createChooser(emailIntent, "Compose mail"));

        }
    }

    public PaymentSuccessFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment_success, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Failures while reading the arguments, including missing arguments, are only printed
            // and leave trainer and orderId null.
            trainer = (Trainer)getArguments().get("trainer");
            orderId = (String)getArguments().get("orderId");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Called outside the try, so exceptions during view setup propagate from here.
        setUpViews();
    }

}
