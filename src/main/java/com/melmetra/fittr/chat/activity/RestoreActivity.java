package com.melmetra.fittr.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melmetra.fittr.R;
import com.talvotra.MessageSender;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

/**
 * Shown while the chat history is being restored after sign-in: it configures chat, shows how
 * far the restore has got and opens the chat inbox once it is done. The restore is the fetch the
 * chat's login starts (onLoginCallback); a chat that signed in while no chat screen listened (a
 * first login's OTP screens) is asked for its login again, which it announces once more.
 */
public class RestoreActivity extends ChatBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);
        TextView progressText = findViewById(R.id.txtProgress);
        MessageSender.compressionProgress.observe(this, progress -> {
            if (progress == null) {
                return;
            }
            int percent = Math.round(progress * 100 / MessageSender.finalProgress);
            progressText.setText(getString(R.string.restoring_chats, percent));
            if (progress >= MessageSender.finalProgress) {
                startActivity(new Intent(this, ChatInboxActivity.class));
                finish();
            }
        });
        configureChatIfNeeded();
        // Until the chat's settings are stored, its sign-in is still under way and announces itself.
        if (SharedPreferenceManager.instance.getBooleanFromPreference("is_configured_chat")) {
            Utils.startLoginService(this);
        }
    }
}
