package com.talvotra.callbacks;

import android.content.Context;

import com.talvotra.model.Message;

/**
 * <p>Interface giving access to a media task's message, context and listener.</p>
 */
public interface MediaTask {

    /**
     * <p>Abstract method to get Media message</p>
     *
     * @return message
     */
    Message getMessage();

    /**
     * <p>Abstract method to getContext the context of the enclosed components of AsyncTask.</p>
     *
     * @return context
     */
    Context getContext();

    /**
     * <p>Abstract method to set TaskState to Download</p>
     */
    void setDownloadTask();

    /**
     * <p>Abstract method to check isTaskCancelled</p>
     *
     * @return isCancelled
     */
    boolean isTaskCancelled();

    /**
     * <p>Abstract method to getContext the callback listener that send message progress.</p>
     *
     * @return media completion listener
     */
    MediaProgressListener getMediaCompletionListener();

}
