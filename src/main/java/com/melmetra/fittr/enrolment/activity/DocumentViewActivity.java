/*
 * Displays the document named by the Url intent extra inside a WebView by loading it through the
 * Google Docs viewer, showing a ProgressDialog until a page finishes with a non-empty title.
 * onCreate creates the dialog and reads the URL before calling loadDocument, which depends on
 * both; loadDocument looks up the WebView and hands the combined address to loadWebPage, which
 * installs the clients and starts the load. The refresh button repeats the whole loadDocument
 * sequence.
 */
package com.melmetra.fittr.enrolment.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.AppUtils;

public class DocumentViewActivity extends AppCompatActivity {
    public WebView webView;
    public String url;
    public FloatingActionButton refreshButton;
    public ProgressDialog progressDialog;
    public Context context;

    /**
     * Needs webView to be assigned first, which loadDocument does; each call replaces the previous
     * WebViewClient and WebChromeClient with new ones.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebPage(String url) {
        try {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView webView, String str) {
                    // Loading every followed link in this same WebView and returning true keeps
                    // navigation inside the activity instead of handing it to another app.
                    webView.loadUrl(str);
                    return true;
                }

                @Override
                public void onPageFinished(WebView webView, String str) {
                    try {
                        // A blank title is taken as a page that did not render, so it reloads and
                        // leaves the dialog showing; any other title ends the wait by dismissing
                        // it.
                        if (webView.getTitle().equals("")) {
                            webView.reload();
                        } else {
                            AppUtils.dismissDialog(progressDialog);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onLoadResource(WebView webView, String s) {

                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    super.onProgressChanged(webView, i);
                }
            });

            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadDocument() {
        try {
            AppUtils.showLoaderDialog(progressDialog);

            webView = findViewById(R.id.web_view);
            webView.getSettings().setJavaScriptEnabled(true);

            // The document's URL is appended unchanged after url=, so the viewer is the page that
            // fetches and renders it.
            String googlePlugin = "https://docs.google.com/viewer?url=";
            String totalUrl = googlePlugin + url;
            loadWebPage(totalUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_view);
        try {
            context = this;
            progressDialog = new ProgressDialog(context);
            url = getIntent().getStringExtra("Url");
            loadDocument();
            refreshButton = findViewById(R.id.refresh);
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadDocument();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
