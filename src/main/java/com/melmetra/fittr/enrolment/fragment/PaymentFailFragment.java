/*
 * Shows the payment-failure screen. It has a retry button that goes back through the host
 * activity, plus support email and phone taken from stored common data. The stored JSON is parsed
 * into CommonData with snake_case field names, and only non-empty values replace the texts from
 * the layout. Tapping the email row opens a mail chooser and tapping the phone row opens the
 * dialer, each using whatever text is shown at that moment.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.appupdate.CommonData;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.enrolment.activity.HireCoachPaymentSuccessFailActivity;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class PaymentFailFragment extends BaseFragment {

    private View rootView;
    private Context context;
    private CustomButton retryButton;
    private CustomFittrTextView emailText,phoneText;
    private LinearLayout emailLayout,phoneLayout;

    private void setUpViews() {
        retryButton = rootView.findViewById(R.id.retry_payment);
        // Retry calls the host's onBackPressed. If the host is not a
        // HireCoachPaymentSuccessFailActivity, the cast throws and the exception is only printed.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((HireCoachPaymentSuccessFailActivity)context).onBackPressed();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        emailText = rootView.findViewById(R.id.email_id);
        phoneText = rootView.findViewById(R.id.phone_number);
        phoneLayout = rootView.findViewById(R.id.layout_phone);
        emailLayout = rootView.findViewById(R.id.layout_email);
        // An empty stored string skips parsing and keeps the layout's default contact texts.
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
        // Reads the shown text at click time, so the stored email is used if parsing succeeded and
        // the layout default otherwise.
        emailLayout.setOnClickListener(view->{
            String email = emailText.getText().toString();
            if(email!=null && !email.isEmpty()) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                context.startActivity(Intent.createChooser(emailIntent, "Compose mail"));

            }
        });

        phoneLayout.setOnClickListener(view->{
            // Hyphens are stripped before dialing, so "12-34-56" becomes "123456". ACTION_DIAL
            // only pre-fills the dialer, and the user still places the call.
            String phone = phoneText.getText().toString().replace("-","");
            if(!phone.isEmpty()) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + phone));
                context.startActivity(dialIntent);
            }
        });

    }

    public PaymentFailFragment() {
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
        rootView = inflater.inflate(R.layout.fragment_payment_fail, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup is only printed, which leaves the views after the failing
        // step unwired.
        try{
            setUpViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
