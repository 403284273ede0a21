/*
 * Shows an invoice in the inherited web view, with an optional submit button that posts the
 * invoice to the server. The factory puts the URL and downloadable flag in the argument bundle,
 * and the constructor adds the submit flag, file name and preview values. onAttach reads those
 * values back from the bundle, so they survive when the system recreates the fragment through the
 * empty constructor. onResume wires the button to send a JSON request built from the preview
 * values and file name, and onResponse leaves the screen once the server answers.
 */
package com.melmetra.fittr.consultant_settlements.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant_settlements.model.GenerateInvoiceSubmitRequestModel;
import com.melmetra.fittr.consultant_settlements.model.InvoiceDetailsPreview;
import com.melmetra.fittr.databinding.FragmentInvoiceBinding;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.webview.WebViewFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceFragment extends WebViewFragment implements ResponseListener {

    /**
     * The flag, file name and preview values arrive through the constructor. They go into the
     * argument bundle together with the URL and the downloadable flag.
     */
    private boolean showSubmitButton;

    private String filename;

    private int previewId;

    private int previewValue;

    private HashMap viewCache;

    public FragmentInvoiceBinding binding;

    /**
     * Set in onAttach and used as the context for the submit request.
     */
    public Context mcontext;

    public final String getFilename() {
        return filename;
    }

    public final Context getMcontext() {
        return mcontext;
    }

    public final int getPreviewId() {
        return previewId;
    }

    public final int getPreviewValue() {
        return previewValue;
    }

    @Override
    public void onResponse(int responseCode, JSONObject successResponse) {
        super.onResponse(responseCode, successResponse);

        // After a successful submit the screen is left by sending a back press to the host
        // activity; nothing happens when no host activity is returned.
        ComponentActivity activity = this.getHostActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onError2(int errorCode, JSONObject errorResponse) {
        super.onError2(errorCode, errorResponse);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
        // Reading from the arguments lets the values survive recreation, because the system
        // rebuilds fragments with the no-argument constructor and restores only the bundle.
        // Missing keys give false, null and 0.
        Bundle args = getArguments();
        if (args != null) {
            this.showSubmitButton = args.getBoolean("SHOW_SUBMIT_BUTTON");
            this.filename = args.getString("FILENAME");
            this.previewId = args.getInt("PREVIEW_ID");
            this.previewValue = args.getInt("PREVIEW_VALUE");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through data binding and the binding is kept, so that onResume
        // and onViewCreated can reach invoiceSubmitBt.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoice, container, false);
        this.binding = (FragmentInvoiceBinding)binding;
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is set again on each resume; this replaces the previous one, so the button
        // never holds more than one.
        binding.invoiceSubmitBt.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                InvoiceDetailsPreview preview = new InvoiceDetailsPreview(previewId, previewValue);

                GenerateInvoiceSubmitRequestModel requestModel = new GenerateInvoiceSubmitRequestModel(preview, filename);

                Gson gson = new Gson();
                JSONObject data = null;
                try {
                    // Gson turns the request model into JSON text, which is then parsed into a
                    // JSONObject, the form that ApiClient.sendJsonRequest takes.
                    String collectorReqJson = gson.toJson(requestModel);
                    data = new JSONObject(collectorReqJson);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String.valueOf(data);

                // This fragment is passed as the ResponseListener, so the outcome arrives in
                // onResponse or onError2.
                ApiClient.sendJsonRequest(mcontext, 1, 1, "https://api.app.example/v8/client/submitinvoice", data, InvoiceFragment.this, true);

            }
        }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility is set once the view exists, using the flag restored in onAttach; GONE also
        // removes the button's space from the layout.
        if (this.showSubmitButton) {
            Button submitButton = this.binding.invoiceSubmitBt;
            submitButton.setVisibility(View.VISIBLE);
        } else {
            Button submitButton = this.binding.invoiceSubmitBt;
            submitButton.setVisibility(View.GONE);
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
       super.onDestroyView();
       _$_clearFindViewByIdCache();
    }

    /**
     * Needed when the system recreates the fragment; the values then come from the arguments
     * bundle.
     */
    public InvoiceFragment() {
    }

    public InvoiceFragment(boolean showSubmitButton, String filename, int previewId, int previewValue) {
        this.showSubmitButton = showSubmitButton;
        this.filename = filename;
        this.previewId = previewId;
        this.previewValue = previewValue;
        Bundle arguments = new Bundle();
        arguments.putBoolean("SHOW_SUBMIT_BUTTON", showSubmitButton);
        arguments.putString("FILENAME", filename);
        arguments.putInt("PREVIEW_ID", previewId);
        arguments.putInt("PREVIEW_VALUE", previewValue);
        setArguments(arguments);
    }


    //INVOICE FRAGMENT FACTORY CLASS STARTS

    public static final InvoiceFragment.InvoiceFragmentFactory companion = new InvoiceFragment.InvoiceFragmentFactory();

    public static final class InvoiceFragmentFactory {

        /**
         * The URL and downloadable flag are stored under "ARG_URL" and "IS_DOWNLOADABLE". The
         * remaining values go to the constructor, which stores them in the same bundle.
         */
        public final InvoiceFragment newInstance(String url, boolean isDownloadable, boolean showSubmitButton, String filename, int previewId, int previewValue) {
            InvoiceFragment fragment = new InvoiceFragment(showSubmitButton, filename, previewId, previewValue);
            // Non-null here because the constructor always calls setArguments, so the URL and
            // downloadable flag join the values already stored there.
            Bundle arguments = fragment.getArguments();
            arguments.putString("ARG_URL", url);
            arguments.putBoolean("IS_DOWNLOADABLE", isDownloadable);
            fragment.setArguments(arguments);
            return fragment;
        }

        private InvoiceFragmentFactory() {
        }
    }
    //INVOICE FRAGMENT FACTORY CLASS ENDS

}
