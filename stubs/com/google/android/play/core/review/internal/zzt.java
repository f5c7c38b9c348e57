package com.google.android.play.core.review.internal;

/**
 * Stand-in for the review library's shrunk service client: zzm runs a task for the service.
 */
public class zzt {
    static void zzm(zzt service, zzj task) {
        task.run();
    }
}
