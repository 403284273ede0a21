package com.talvotra.data;

import com.talvotra.MisaRelApplication;

// Clears the chat data table.
public class ChatDataCleaner {
    /**
     * Deletes every chat data row, with no user filter.
     */
    public void clearAll() {
        MisaRelApplication.requireDaoSession().getMessageDao()
                .deleteAll();
    }
}
