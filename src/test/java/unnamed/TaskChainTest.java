/*
 * Tests the pack-loading task chain built on BundleLoader. A SyncPacksTask run through ChainedTask
 * with no bound service completes its callback task and leaves its result task unfinished.
 * StringListLoaderCallback turns a list of bundles into the list of their module_name values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class TaskChainTest {

    @Test
    public void chainedSyncWithoutABoundServiceFailsItsTask() {
        BundleLoader loader = new BundleLoader(RuntimeEnvironment.getApplication(), new ClockHolder());
        Task2<Object> callback = new Task2<>();
        Task2<List<String>> result = new Task2<>();
        SyncPacksTask sync = new SyncPacksTask(loader, callback, Collections.singletonMap("pack", 3L), result);
        // Runnable::run does each piece of work on the calling thread, which is why the checks
        // right after run() need no wait.
        TaskScheduler scheduler = new TaskScheduler(Runnable::run);

        new ChainedTask(scheduler, null, sync).run();

        assertTrue(callback.isComplete());
        assertFalse(callback.g());
        assertFalse(result.isComplete());
    }

    @Test
    public void loaderCallbackTurnsTheAnswerIntoTheTaskResult() throws Exception {
        BundleLoader loader = new BundleLoader(RuntimeEnvironment.getApplication(), new ClockHolder());
        Task2<List<String>> task = new Task2<>();
        Bundle a = new Bundle();
        a.putString("module_name", "pack_a");
        Bundle b = new Bundle();
        b.putString("module_name", "pack_b");

        new StringListLoaderCallback(loader, task).onResult(Arrays.asList(a, b));

        // TaskAwaiter.await returns the task's result, and the names come back in the same order
        // as the bundles.
        assertEquals(Arrays.asList("pack_a", "pack_b"), TaskAwaiter.await(task));
    }

}
