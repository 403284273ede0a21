/*
 * Activity that shows text to be shared and previews the last web link in it. On the share action,
 * it sends the edited text as one message to each chosen roster entry. The text, a recipients
 * label and the roster list arrive as intent extras read in setupViews. It sets the share-screen
 * flags on AppLifecycleListener when resumed and clears them whenever it finishes or is destroyed.
 */
package com.misarel.quickshare;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.misarel.LayoutIds;
import com.misarel.MenuIds;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.misarel.dashboard.DashboardActivity;
import com.misarel.linkpreview.LinkPreviewListener;
import com.misarel.linkpreview.LinkPreviewView;
import com.talvotra.AppLifecycleListener;
import com.talvotra.MessageSender;
import com.talvotra.model.Roster;
import com.talvotra.utils.LogMessage;
import com.talvotra.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class TextLinkSharePreview extends AppCompatActivity {

    AppCompatTextView toUsersView;

    private String shareText;

    LinkPreviewView linkPreview;

    AppCompatEditText messageEditText;

    private ArrayList<Roster> users;

    private ProgressHelper progressHelper;

    private ShareMessageSender messageSender;

    /**
     * Collects every match of the platform WEB_URL pattern in order of appearance; text with no
     * link gives an empty array.
     */
    public static String[] extractUrls(String input) {
        List<String> result = new ArrayList<>();
        Matcher matcher = Patterns.WEB_URL.matcher(input);
        while (matcher.find()) {
            result.add(matcher.group());
        }
        return result.toArray(new String[result.size()]);
    }

    private String ensureHttpScheme(String input) {
        String substring = input.substring(0, 4);
        if (substring.substring(0, 4).contains("www")) {
            return "http://" + input;
        } else if (substring.contains("http")) {
            return input;
        } else {
            return "http://www." + input;
        }
    }

    /**
     * Clears both share-screen flags first. Then, on API 21 and above, it finishes and removes the
     * task; below that, it starts the dashboard instead.
     */
    private void finishShare() {
        AppLifecycleListener.isShareScreenActive = false;
        AppLifecycleListener.isShareScreenVisible = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            startActivity(new Intent(TextLinkSharePreview.this, DashboardActivity.class));
        }
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(ResourceIds.tool_bar);
        toolbar.setTitle("Text and Link Share");
        progressHelper = new ProgressHelper(this);
        toUsersView = findViewById(ResourceIds.toUsers);
        linkPreview = findViewById(ResourceIds.richLinkView);
        messageEditText = findViewById(ResourceIds.shareEditText);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        messageSender = new ShareMessageSender(this);
        // SHARE_TEXT must be present, because it is passed to extractUrls, and a regex matcher
        // does not accept null.
        shareText = getIntent().getStringExtra("SHARE_TEXT");
        messageEditText.setText(shareText);
        String sendTo = getIntent().getStringExtra("SENT_TO");
        users = getIntent().getParcelableArrayListExtra("USERS");
        toUsersView.setText(sendTo);
        String[] urls = extractUrls(shareText);
        // Only the last link is previewed, and only when the network is available; preview errors
        // are only logged.
        if ((urls.length > 0) && MessageSender.isNetworkAvailable(this)) {
            String link = ensureHttpScheme(urls[urls.length - 1]);
            linkPreview.setLink(link, new LinkPreviewListener() {
                @Override
                public void onPreviewError(Exception e) {
                    LogMessage.e(e);
                }

                @Override
                public void onPreviewLoaded(boolean b) {

                }
            });
        }
    }

    private void sendShare() {
        // Sends whatever is in the edit box, so the user's edits replace the original shared text.
        // The progress dialog is shown and dismissed around the send call on the same thread, and
        // then the screen closes. Without a network, only a toast appears and the screen stays
        // open.
        if (MessageSender.isNetworkAvailable(this)) {
            progressHelper.show("Quick Share", "Sending messages...");
            messageSender.sendText(messageEditText.getText().toString(), users);
            progressHelper.dismiss();
            finishShare();
        } else {
            progressHelper.dismiss();
            ToastUtils.showToast(this, getString(StringResources.msg_no_internet));
        }
    }

    @Override
    public void onBackPressed() {
        finishShare();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_text_link_preview);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_quick_share, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLifecycleListener.isShareScreenActive = false;
        AppLifecycleListener.isShareScreenVisible = false;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == ResourceIds.action_share_share) {
            sendShare();
            return true;
        } else if (menuId == ResourceIds.action_share_cancel || menuId == android.R.id.home) {
            finishShare();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the shared menu's delete action on this screen; the menu must contain that item,
        // or setVisible is called on null.
        MenuItem removeItem = menu.findItem(ResourceIds.action_share_delete);
        removeItem.setVisible(false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume; finishShare and onDestroy clear them.
        AppLifecycleListener.isShareScreenActive = true;
        AppLifecycleListener.isShareScreenVisible = true;
    }
}
