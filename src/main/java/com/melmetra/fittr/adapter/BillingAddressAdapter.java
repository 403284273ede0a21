/*
 * Lists saved billing addresses, each row showing a type icon and label, city, state and country,
 * and the phone number with its country code. A row tap posts the bound address as
 * AddressSelectedEvent on the default EventBus. Edit posts a refresh event and opens
 * BillingAddressActivity in edit mode. Delete asks for confirmation, sends the request, then posts
 * a refresh event followed by AddressDeletedEvent. Every row uses view type 1, the only type
 * onCreateViewHolder inflates.
 */
package com.melmetra.fittr.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.BillingAddressActivity;
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class BillingAddressAdapter extends RecyclerView.Adapter<BillingAddressAdapter.AddressViewHolder> {
    private ArrayList<BillingAddress> addresses = new ArrayList<>();
    Context context;



    /**
     * Replaces the list reference only; no notify call is made here, so the caller must notify the
     * adapter for rows to change.
     */
    public void setAddresses(ArrayList<BillingAddress> addresses) {
        this.addresses = addresses;
    }


    public BillingAddressAdapter(ArrayList<BillingAddress> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    /**
     * Carries the address of the row the user tapped.
     */
    public static class AddressSelectedEvent {
        BillingAddress address;

        public BillingAddress getAddress() {
            return address;
        }

        public void setAddress(BillingAddress address) {
            this.address = address;
        }
    }

    /**
     * Carries the address deleted on the server; posted after the refresh event.
     */
    public static class AddressDeletedEvent {
        BillingAddress address;

        public BillingAddress getAddress() {
            return address;
        }

        public void setAddress(BillingAddress address) {
            this.address = address;
        }
    }

    /**
     * Empty marker event, posted before an edit screen opens and after a delete response arrives.
     */
    public static class BillingAddressRefreshEvent{

    }

    /**
     * Binds one row and sets fresh click listeners on every bind, so a recycled holder acts on its
     * new address.
     */
    @Override
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        final BillingAddress address = addresses.get(position);
        try {
            if (holder.getItemViewType() == 1) {

                // When the type is null, icon and label are left untouched. A type other than the
                // three exact, case-sensitive strings still sets the label but leaves the icon as
                // it was.
                if (address.getAddressType() != null) {
                    switch (address.getAddressType()) {
                        case "Office":
                            holder.addressTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_billing_address_office_icon));
                            break;
                        case "Other":
                            holder.addressTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_billing_address_other));
                            break;
                        case "Home":
                            holder.addressTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_address_new));
                            break;
                    }
                    holder.addressTypeText.setText(address.getAddressType());
                }

                // String concatenation turns a null part into the text "null"; city A, state B and
                // country C give "A, B, C".
                String fullAddress = address.getCity()+", "+address.getState()+", "+address.getCountry();
                    holder.addressText.setText(fullAddress);


                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteConfirmation(address, holder);
                    }
                });

                // Code and number are joined with no separator, so "CC" and "123" give "CC123".
                String mobileNumber=address.getCountryCode()+address.getPrimaryPhone();
                holder.mobileNumberText.setText(mobileNumber);

                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The refresh event goes out before the edit screen starts.
                        BillingAddressRefreshEvent event = new BillingAddressRefreshEvent();
                        EventBus.getDefault().post(event);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("EDIT_MODE", true);
                        // The address is looked up by the holder's position at tap time, not taken
                        // from the one captured at bind, and sent as a Parcelable next to
                        // EDIT_MODE true.
                        bundle.putParcelable("EDIT_BILLING_ADDRESS", addresses.get(holder.getAdapterPosition()));

                        Intent intent = new Intent(context, BillingAddressActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                // Tapping elsewhere on the row posts the address captured at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressSelectedEvent event = new AddressSelectedEvent();
                        event.setAddress(address);
                        EventBus.getDefault().post(event);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null for any view type other than 1; getItemViewType never returns another value.
     */
    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.billing_address_cell, parent, false);
            return new AddressViewHolder(layoutView, context, addresses);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        CustomFittrTextView addressText;
        CustomFittrTextView addressTypeText;
        ImageView deleteButton;
        ImageView addressTypeImage;
        ImageView editButton;
        private final TextView mobileNumberText;

        public AddressViewHolder(View itemView, Context context, final ArrayList<BillingAddress> addresses) {
            super(itemView);
            ArrayList<BillingAddress> addressList = new ArrayList<>();
            addressText = itemView.findViewById(R.id.address);
            addressTypeText = itemView.findViewById(R.id.address_type);
            deleteButton = itemView.findViewById(R.id.delete_address);
            addressTypeImage = itemView.findViewById(R.id.address_type_image);
            editButton = itemView.findViewById(R.id.edit_address);
            mobileNumberText = itemView.findViewById(R.id.tv_mobile_number);
        }
    }

    /**
     * Only the yes button calls deleteAddress; the no button does nothing beyond the dialog
     * closing.
     */
    private void showDeleteConfirmation(BillingAddress address, AddressViewHolder holder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(R.string.confirm_del_address_popup_msg);
        alert.setPositiveButton(R.string.confirm_del_address_popup_yes_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAddress(address, holder);
            }
        });

        alert.setNegativeButton(R.string.confirm_del_address_popup_no_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.create().show();
    }

    /**
     * Sends a request for the address id with an empty JSON body built from an empty map. A JSON
     * object response posts the refresh event and then AddressDeletedEvent with the captured
     * address. Array and error responses post nothing.
     */
    private void deleteAddress(final BillingAddress address, AddressViewHolder holder) {
        HashMap<String, String> headers = new HashMap<>();
        JSONObject requestParam = null;
        try {
            requestParam = new JSONObject(headers);
        } catch (Exception e) {
            e.toString();
        }
        String url = "https://api.appbackend.example/v8/client/billiingaddress/" + address.getId();
        ApiClient.sendJsonRequest(context, 1, 3,
                url, requestParam, new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        AddressDeletedEvent event = new AddressDeletedEvent();
                        event.setAddress(address);

                        BillingAddressRefreshEvent refreshEvent = new BillingAddressRefreshEvent();
                        EventBus.getDefault().post(refreshEvent);

                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject response) {
                    }
                }, true);
    }

}
