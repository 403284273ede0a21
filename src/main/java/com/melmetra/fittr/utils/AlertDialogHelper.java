/*
 * Wraps an AppCompat AlertDialog around the custom_dialog_alert layout so callers can set a title,
 * a description and up to three labelled buttons, each with its own callback. The constructor
 * inflates the view and makes this object the click listener of all three buttons. The setters
 * then fill in text and visibility, and show() displays the dialog. Every button click goes
 * through onClick, which runs the matching listener if there is one and then always dismisses the
 * dialog. With a null Context nothing is built, so every setter, show() and dismissDialog() does
 * nothing.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class AlertDialogHelper implements View.OnClickListener {
    private androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    private androidx.appcompat.app.AlertDialog dialog;
    /**
     * These buttons are views from the inflated layout, not the dialog's built-in buttons, so
     * their clicks reach only this class's onClick.
     */
    private CustomFittrTextView positiveButton, negativeButton, cancelButton;
    private TextView titleView, descriptionView;

    /**
     * Each listener stays null until its setter gets a non-null listener with a non-empty title;
     * passing a null listener keeps whatever was stored before.
     */
    private PositiveListener positiveListener;
    private NegativeListener negativeListener;
    private CancelListener cancelListener;
    private Context context;

    public AlertDialogHelper(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (context == null)
            return;

        // The view is inflated with no parent because the dialog takes it over once setView
        // attaches it.
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_alert,null);

        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialog = dialogBuilder.create();

        titleView = dialogView.findViewById(R.id.tv_title);
        descriptionView = dialogView.findViewById(R.id.tv_description);
        positiveButton = dialogView.findViewById(R.id.tv_positive);
        negativeButton = dialogView.findViewById(R.id.tv_negative);
        cancelButton = dialogView.findViewById(R.id.tv_cancel);

        dialog.setView(dialogView);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    public void dismissDialog()
    {
        if(dialog!=null)
            dialog.dismiss();
    }


    /**
     * An empty title hides the button with GONE so the layout closes the gap, and a null title
     * leaves the button untouched. For example, setCancelButton("", l) hides Cancel and ignores l.
     */
    public void setCancelButton(String title, CancelListener listener) {
        if(cancelButton==null || title == null)
            return;

        if (!title.isEmpty()) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(title);

            if(listener!=null)
                this.cancelListener = listener;
        }

        else cancelButton.setVisibility(View.GONE);
    }

    public void setNegativeButton(String title, NegativeListener listener) {
        if(negativeButton==null || title == null)
            return;

        if (!title.isEmpty()) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(title);
            if(listener!=null)
                this.negativeListener = listener;
        }
        else negativeButton.setVisibility(View.GONE);
    }

    public void setPositiveButton(String title, PositiveListener listener) {
        if(positiveButton==null || title == null)
            return;

        if (!title.isEmpty()) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(title);
            if(listener!=null)
                this.positiveListener = listener;
        }
        else positiveButton.setVisibility(View.GONE);

    }

    public void setDescription(String description) {
        if(descriptionView==null || description == null)
            return;

        descriptionView.setText(description);
    }

    public void setCancelable(boolean cancel) {
        if(dialog==null)
            return;

        dialog.setCancelable(cancel);
    }

    public void setTitle(String title) {
        if(titleView==null || title == null)
            return;

        titleView.setText(title);
    }

    public void show() {
        if(dialog==null)
            return;

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_positive: {
                if(positiveListener!=null)
                    positiveListener.onAction();
                break;
            }


            case R.id.tv_negative:{
                if(negativeListener!=null)
                    negativeListener.onAction();
                break;
            }

            case R.id.tv_cancel:{
                if(cancelListener!=null)
                    cancelListener.onAction();
                break;
            }

            default:{
                break;
            }
        }
        // Dismissal runs after the listener, so a listener runs while the dialog is still showing
        // but cannot keep it open.
        dismissDialog();

    }

    public interface PositiveListener {
        void onAction();

    }
    public interface NegativeListener {
        void onAction();

    }
    public interface CancelListener {
        void onAction();

    }
}
