/*
 * Shows a help page in a WebView, loading it from a URL string resource with JavaScript and
 * automatic image loading turned on. A progress dialog opens before the load and closes when a
 * page finishes. Load errors show a toast, and every link followed is loaded in the same WebView.
 */
package com.misarel.settings;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.misarel.R;
import com.misarel.activities.SettingsActivity;

/**
 * <p>
 * NotificationInstructionFragment used to notification instruction details.
 * </p>
 */

public class NotificationInstructionFragment extends Fragment {

    public static NotificationInstructionFragment newInstance() {
        NotificationInstructionFragment notificationInstructionFragment = new NotificationInstructionFragment();
        return notificationInstructionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is set through a cast to SettingsActivity, so this fragment must be hosted by
        // that activity.
        super.onCreate(savedInstanceState);
        ((SettingsActivity) requireActivity()).setTitleText(getResources().getString(
                R.string.notification_not_working));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View aboutView = inflater.inflate(R.layout.fragment_notification_instruction, container, false);
        return aboutView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebView webView_notification = view.findViewById(R.id.wv_notification_instruction);
        WebSettings ws = webView_notification.getSettings();
        webView_notification.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        ws.setJavaScriptEnabled(true);
        ws.setLoadsImagesAutomatically(true);

        // The dialog is shown before loadUrl so it is already up when the first page starts. Later
        // pages also trigger onPageFinished, so the dialog is dismissed only if it is still
        // showing.
        final ProgressDialog progressDialog = ProgressDialog.show(requireActivity(), "", getResources().getString(R.string.msg_loading));

        webView_notification.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView notificationWebView, String url) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // isAdded guards requireActivity, which throws when the fragment is detached. An
                // error callback can arrive after the user has left the screen.
                if (isAdded())
                    Toast.makeText(requireActivity(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView notificationWebView, String url) {
                // Loading the URL here and returning true keeps the link inside this WebView
                // instead of handing it to the default handling.
                notificationWebView.loadUrl(url);
                return true;
            }
        });
        webView_notification.loadUrl(getResources().getString(R.string.notification_not_working_URL));
    }
}
