// Stand-in for WorkManager: getInstance() is the instance of this app process,
// beginUniqueWork(name, policy, request) begins unique work, whose enqueue() enqueues it, and
// cancelAllWork() cancels all work. Enqueued work runs on the main looper: the worker class is made
// with the application context and its doWork() is called. Unique work replaces the earlier work of
// its name that has not run yet, and cancel drops all work that has not run yet.
package androidx.work;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class WorkManager {

    private static WorkManager instance;

    private final Application owner;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pendingByName = new HashMap<>();

    private WorkManager(Application owner) {
        this.owner = owner;
    }

    /** One instance per app process: a new Application (a new test) starts with no work. */
    public static synchronized WorkManager getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.owner != app) {
            instance = new WorkManager(app);
        }
        return instance;
    }

    /** REPLACE is the only policy the app uses, so the policy is not looked at. */
    public WorkContinuation beginUniqueWork(String uniqueName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return new WorkContinuation(() -> enqueue(uniqueName, request));
    }

    public void cancelAllWork() {
        for (Runnable pending : pendingByName.values()) {
            main.removeCallbacks(pending);
        }
        pendingByName.clear();
    }

    private void enqueue(String uniqueName, OneTimeWorkRequest request) {
        Runnable earlier = pendingByName.remove(uniqueName);
        if (earlier != null) {
            main.removeCallbacks(earlier);
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                pendingByName.remove(uniqueName, this);
                newWorker(request.workerClass).doWork();
            }
        };
        pendingByName.put(uniqueName, run);
        // The work runs on the main looper here, while the library runs a Worker's doWork on a
        // background thread.
        main.post(run);
    }

    private Worker newWorker(Class<? extends Worker> workerClass) {
        try {
            // The library's workers take (Context, WorkerParameters), but here they take only a
            // Context.
            return workerClass.getConstructor(Context.class).newInstance(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the worker " + workerClass.getName(), e);
        }
    }
}
