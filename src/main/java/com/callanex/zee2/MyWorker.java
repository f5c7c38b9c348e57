/*
 * WorkManager task that only logs and then reports success, so every run enqueued by scheduleJob
 * finishes at once with no retry.
 */
package com.callanex.zee2;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.logging.LogRouter;

public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";

    public MyWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        LogRouter.logWarn();

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
