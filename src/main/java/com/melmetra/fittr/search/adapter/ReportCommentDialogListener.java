/*
 * On grant, opens the report sheet for the captured holder and comment. When report categories are
 * not loaded yet, that call only requests them, so the tap shows nothing.
 */
package com.melmetra.fittr.search.adapter;

import android.view.View;

import com.melmetra.fittr.permission.ResultCallback;

class ReportCommentDialogListener implements ResultCallback {

    final ReportCommentClickListener listener;
    final View view;

    ReportCommentDialogListener(ReportCommentClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onGranted(Integer identifier) {
        listener.adapter.showReportCommentSheet(view, listener.holder, listener.comment);
    }

    @Override
    public void onDenied(Integer identifier) {

    }
}
