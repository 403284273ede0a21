/*
 * Hosts a single web page screen. The static factories pack a URL and display flags into intent
 * extras, and onCreate reads the same keys back to pick and configure a fragment. Each extra key
 * is a plain string repeated in a factory and in onCreate, so renaming a key means changing both
 * places together. A missing boolean extra reads as false, and a missing month or year reads as 0.
 */
package com.melmetra.fittr.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.consultant_settlements.view.InvoiceFragment;

public class WebViewActivity extends BaseActivity {

    /**
     * Leaves the reference and submit flags unset, so onCreate reads both as false and shows a
     * WebViewFragment.
     */
    public static Intent createIntent(Context context, String url, boolean isDownloadable) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("IS_DOWNLOADABLE", isDownloadable);
        return intent;
    }

    /**
     * Leaves the download flag unset, so the page opens without the download menu action.
     */
    public static Intent createReferenceIntent(Context context, String url, boolean isReferenceLink) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("IS_REFERENCES_LINK", isReferenceLink);
        return intent;
    }

    /**
     * Only this factory sets the submit flag; when that flag is false, onCreate reads the file
     * name, month and year extras but does not use them.
     */
    public static Intent createIntentWithDownloadInfo(Context context, String url, boolean isDownloadable, boolean isSubmitBtnShown, String filename, int month, int year) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("IS_DOWNLOADABLE", isDownloadable);
        intent.putExtra("IS_SUBMIT_BTN_SHOWN", isSubmitBtnShown);
        intent.putExtra("filename", filename);
        intent.putExtra("month", month);
        intent.putExtra("year", year);
        return intent;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    private void initWebView() {
        setToolbarTitleText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("EXTRA_URL")) {
            setBackButtonVisibility(true);
            setToolbarElevation(true);
            initWebView();
            String url = getIntent().getStringExtra("EXTRA_URL");
            boolean isDownloadable = getIntent().getBooleanExtra("IS_DOWNLOADABLE", false);
            boolean isReferenceLink = getIntent().getBooleanExtra("IS_REFERENCES_LINK", false);
            boolean isSubmitButtonShown = getIntent().getBooleanExtra("IS_SUBMIT_BTN_SHOWN", false);

            String fileName = getIntent().getStringExtra("filename");
            // Month and year fall back to 0 when the intent came from one of the other two
            // factories.
            int month = getIntent().getIntExtra("month", 0);
            int year = getIntent().getIntExtra("year", 0);

            // A true submit flag sends all download details to the invoice fragment; otherwise
            // only the URL and the download and reference flags reach WebViewFragment.
            replaceFragment(isSubmitButtonShown ? InvoiceFragment.companion.newInstance(url, isDownloadable, isSubmitButtonShown, fileName, month, year)
                    : WebViewFragment.newInstance(url, isDownloadable, isReferenceLink), false);
        }
    }
}
