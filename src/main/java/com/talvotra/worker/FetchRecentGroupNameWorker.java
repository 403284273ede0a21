/*
 * WorkManager worker that calls ChatRequests.getGroups on the worker's background thread, then
 * reports success.
 */
package com.talvotra.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvotra.chat2.ChatRequests;

public final class FetchRecentGroupNameWorker extends Worker {

  static {
    String simpleName = FetchRecentGroupNameWorker.class.getSimpleName();
  }

  public FetchRecentGroupNameWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public ListenableWorker.Result doWork() {
    ChatRequests.INSTANCE.getGroups();
    // Success is returned whenever getGroups returns without throwing, so WorkManager never
    // schedules a retry.
    ListenableWorker.Result result = ListenableWorker.Result.success();
    return result;
  }
}
