package app.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.logging.LogRouter;

import com.callanex.zee2.MyWorker;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzt;

import helpers.TaggedHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggingAndTasksTest {

    @Test
    public void logRouterTagReachesAPlantedTreeOnly() {
        ShadowLog.clear();
        LogRouter.activeTrees = LogRouter.EMPTY_TREES;
        LogRouter.tag("Quiet").debug();
        assertTrue(ShadowLog.getLogsForTag("Quiet").isEmpty());

        LogRouter.activeTrees = new TaggedHelper[]{new TaggedHelper(1)};
        try {
            LogRouter.tag("IAPHelper").error("failed", 3);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IAPHelper");
            assertEquals(1, logs.size());
            assertEquals(Log.ERROR, logs.get(0).type);
            assertEquals("failed 3", logs.get(0).msg);
        } finally {
            LogRouter.activeTrees = LogRouter.EMPTY_TREES;
        }
    }

    @Test
    public void zzjHandsAFailureToItsCompleter() {
        TaskCompletionSource<Object> completer = new TaskCompletionSource<>();
        IllegalStateException boom = new IllegalStateException("boom");
        zzj task = new zzj(completer) {
            @Override
            public void zza() {
                throw boom;
            }
        };
        task.run();
        assertSame(boom, completer.getTask().getException());
        assertSame(completer, task.zzb());
    }

    @Test
    public void myWorkerRunsThroughWorkManagerToSuccess() throws Exception {
        WorkManager.initialize(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().build());
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager manager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        manager.enqueue(work).getResult().get();
        WorkInfo.State state = null;
        for (int i = 0; i < 500 && state != WorkInfo.State.SUCCEEDED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            state = manager.getWorkInfoById(work.getId()).get().getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }
}
