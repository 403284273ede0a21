/*
 * Shows a URL in a WebView and, when its arguments allow, offers a download menu action.
 * onViewCreated reads the arguments packed by newInstance and either loads the URL directly or
 * loads it through an embedded online document viewer. It then refreshes the menu so
 * onPrepareOptionsMenu can show or hide the download item. A download runs from the menu item
 * through a storage permission check, possibly via onRequestPermissionsResult, to startDownload,
 * which enqueues the file and registers a completion receiver that onDestroyView unregisters.
 * WebPageClient swaps the spinner and the page as loads start and finish, and decides which links
 * leave the app.
 */
package com.melmetra.fittr.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FileDownloader;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class WebViewFragment extends BaseFragment {

    private WebView webView;
    private View contentView;
    private ProgressBar progressBar;
    private String url, viewerUrl;
    /**
     * Host context kept from onAttach; the permission check, back navigation and receiver
     * unregistering use it, so they rely on the fragment having been attached.
     */
    private Context context16;
    private boolean referencesLink;
    private DownloadManager downloadManager;
    private boolean downloadable;
    /**
     * Set by startDownload and cleared in onDestroyView, so unregistering is only attempted after
     * a registration.
     */
    private boolean receiverRegistered;
    /**
     * Id of the most recently enqueued download; the receiver filters its status query by this id,
     * so a later download replaces the one being reported.
     */
    long downloadId = 0;

    public static WebViewFragment newInstance(String url, boolean downloadable, boolean referencesLink) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("ARG_URL", url);
        args.putBoolean("IS_DOWNLOADABLE", downloadable);
        args.putBoolean("IS_REFERENCES_LINK", referencesLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_webview;
    }

    @Override
    protected boolean hasLeftButton() {
        return true;
    }

    /**
     * On each download-complete broadcast, looks up the row for downloadId and shows a success
     * banner only when that status is successful and the fragment still has a view, a context and
     * a host that is not finishing; any other status shows nothing.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                // An empty cursor, meaning no row for the id, skips the status check; the cursor
                // is closed in both cases.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex) && contentView != null && getContext() != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
                        //Success
                        AppUtils.showBanner(contentView, getContext(), ResourceUtils.getString(R.string.file_download_success_message), com.shasin.notificationbanner.Banner.SUCCESS);
                    }
                }
                c.close();
            }
        }
    };

    /**
     * Chooses the file suffix from the URL's MIME type: a URL ending in invoice.pdf gets ".pdf",
     * and one ending in statement gets an empty suffix. The download manager is stored before the
     * receiver is registered, because onReceive queries through it.
     */
    private void startDownload() {
        FileDownloader fileDownloader = new FileDownloader(getContext());
        if ("application/pdf".equals(getMimeType(url))) {
            downloadId = fileDownloader.enqueueDownload(url, ".pdf");
        } else {
            downloadId = fileDownloader.enqueueDownload(url, "");
        }
        downloadManager = fileDownloader.getDownloadManager();
        AppUtils.showLongToast(getContext(), ResourceUtils.getString(R.string.file_download_started_message));
        getContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        receiverRegistered = true;
    }

    @Override
    public void onDestroyView() {
        if (receiverRegistered) {
            // Removes the receiver before the view goes away.
            context16.unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_webview, container, false);
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context16 = context;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
    }

    private List<String> getMissingPermissions() {
        // Yields WRITE_EXTERNAL_STORAGE when it is not granted and an empty list otherwise; the
        // caller treats any entry as a reason to ask.
        int permissionCheck = ContextCompat.checkSelfPermission(context16,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> missingPermissions = new ArrayList<>();
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return missingPermissions;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The download argument is only read in onViewCreated, which is why that method ends by
        // invalidating the menu so this check runs again.
        if (downloadable) {
            menu.findItem(R.id.action_download).setVisible(true);
        } else {
            menu.findItem(R.id.action_download).setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onFragmentOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_download) {
            try{
                List<String> permissions = getMissingPermissions();
                // A missing permission starts a request with code 3, and the download then
                // continues in onRequestPermissionsResult; otherwise the download starts at once.
                if (permissions.size() > 0) {
                    final int DOWNLOAD_FILE_REQUEST_CODE = 3;
                    requestPermissions(permissions.toArray(new String[permissions.size()]),
                            DOWNLOAD_FILE_REQUEST_CODE);
                } else {
                    startDownload();
                }
            }catch (Exception e){
                try{
                    e.printStackTrace();
                    Context context = getContext();
                    if (contentView != null && context != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
                        AppUtils.showBanner(contentView, context, ResourceUtils.getString(R.string.unable_to_download_message), com.shasin.notificationbanner.Banner.ERROR);
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        // Returns false in every case, including after handling the download item.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 3 matches DOWNLOAD_FILE_REQUEST_CODE in onFragmentOptionsItemSelected, so the
            // two values must change together.
            case 3: {
                if (anyPermissionGranted(grantResults)) {
                    startDownload();
                } else {
                    //Snack Bar Permission Denied
                    AppUtils.showBanner(contentView, context16, ResourceUtils.getString(R.string.storage_access_declined_message), com.shasin.notificationbanner.Banner.ERROR);
                }
            }
        }
    }

    /**
     * True when at least one result is granted, e.g. denied then granted gives true; an empty
     * array, as from a cancelled request, gives false.
     */
    private boolean anyPermissionGranted(int[] grantResults) {
        boolean flag = false;
        if (grantResults.length > 0) {
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundleargs = getArguments();

        // With no arguments the fields keep their previous values, so on a first creation url
        // stays null and reaches the back navigation below.
        if (bundleargs != null) {
            url = bundleargs.getString("ARG_URL");
            downloadable = bundleargs.getBoolean("IS_DOWNLOADABLE");
            referencesLink = bundleargs.getBoolean("IS_REFERENCES_LINK");
        }

        // A missing or empty URL asks an AppCompatActivity host to go back, but the setup below
        // still runs.
        if (url == null || url.isEmpty()) {
            if (context16 instanceof AppCompatActivity) {
                ((AppCompatActivity) context16).onBackPressed();
            }
        }
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.spinner);
        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // Reference links send PDFs to the viewer, and load anything else directly with pinch zoom
        // enabled and the on-screen zoom buttons hidden.
        if (referencesLink) {
            if (url != null && getMimeType(url) != null && getMimeType(url).equals("application/pdf")) {
                // Uri.encode escapes the whole document URL so that it travels as one query
                // parameter of the viewer address.
                viewerUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
                webView.loadUrl(viewerUrl);
            } else {
                webView.getSettings().setDisplayZoomControls(false);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.loadUrl(url);
            }
        } else {
            // Here only a known, non-PDF MIME type loads directly: page.html loads as is, while
            // report.pdf and a path with no extension both go through the viewer.
            if (url != null && getMimeType(url) != null) {
                if (getMimeType(url).equals("application/pdf")) {
                    viewerUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
                    webView.loadUrl(viewerUrl);
                } else {
                    webView.loadUrl(url);
                }
            } else {
                viewerUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
                webView.loadUrl(viewerUrl);
            }
        }

        refreshOptionsMenu();
    }

    private void refreshOptionsMenu() {
        if (getHostActivity() != null) {
            getHostActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Takes the text after the last dot: "report.v2.pdf" gives "pdf", "name" or ".hidden" gives
     * "", and "file.pdf?x=1" gives "pdf?x=1", which is not a known extension.
     */
    private String getFileExtension(String pathName) {
        String extension = "";

        int i = pathName.lastIndexOf('.');
        if (i > 0 && i != pathName.length())
            extension = pathName.substring(i + 1);

        return extension;
    }

    /**
     * Looks the extension up in the platform MimeTypeMap; an extension the map does not know gives
     * null, which every caller checks before comparing with application/pdf.
     */
    public String getMimeType(String pathName) {
        String type = null;
        String extension = getFileExtension(pathName);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }


    /**
     * Keeps https navigation inside the WebView and hands other links to outside apps. The
     * exception is a fragment opened on the fixed terms page address, where every link opens
     * externally.
     */
    public class WebPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Compares the fragment's original URL, not the link being followed, ignoring case.
            if ("https://content.example/legal/terms_and_conditions.html".equalsIgnoreCase(WebViewFragment.this.url)) {
                openExternally(view, url);
                return true;
            } else if (url != null && url.startsWith("https://")) {
                return false;
            } else {
                openExternally(view, url);
                return true;
            }
        }

        /** A link no installed app handles is dropped, and the page stays as it is. */
        private void openExternally(WebView view, String url) {
            try {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A page that finishes with an empty title is reloaded and the spinner stays up; only
            // a titled page reveals the WebView and hides the spinner.
            if (view.getTitle().equals("")) {
                view.reload();
            } else {
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            String message = "loading started " + url;
            // Each page start hides the page behind the spinner until onPageFinished reverses it.
            webView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }
    }
}
