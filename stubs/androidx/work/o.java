// Stand-in for WorkManager (under the short names App uses): o.a() is the instance of this app
// process, a(name, policy, request) begins unique work, whose a() enqueues it, and b() cancels all
// work. Enqueued work runs on the main looper: the worker class is made with the application
// context and its doWork() is called. Unique work replaces the earlier work of its name that has
// not run yet, and cancel drops all work that has not run yet.
package androidx.work;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class o {

    private static o instance;

    private final Application owner;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pendingByName = new HashMap<>();

    private o(Application owner) {
        this.owner = owner;
    }

    /** One instance per app process: a new Application (a new test) starts with no work. */
    public static synchronized o a() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.owner != app) {
            instance = new o(app);
        }
        return instance;
    }

    /** REPLACE is the only policy the app uses, so the policy is not looked at. */
    public WorkContinuation a(String uniqueName, f policy, j request) {
        return new WorkContinuation(() -> enqueue(uniqueName, request));
    }

    public void b() {
        for (Runnable pending : pendingByName.values()) {
            main.removeCallbacks(pending);
        }
        pendingByName.clear();
    }

    private void enqueue(String uniqueName, j request) {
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
        main.post(run);
    }

    private Worker newWorker(Class<? extends Worker> workerClass) {
        try {
            return workerClass.getConstructor(Context.class).newInstance(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the worker " + workerClass.getName(), e);
        }
    }
}
