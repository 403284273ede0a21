package com.melmetra.fittr.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melmetra.fittr.R;
import com.talvotra.MessageSender;

/**
 * Shown while the chat history is being restored after sign-in: it configures chat, shows how
 * far the restore has got and opens the chat inbox once it is done.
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
    }
}
