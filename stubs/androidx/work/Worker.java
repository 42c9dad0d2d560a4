// Stand-in for WorkManager's worker base class (the app's own worker, fcm.LockScreenWorker, comes
// later): a subclass has a public (Context) constructor, and WorkManager calls its doWork() on the
// main looper.
package androidx.work;

import android.content.Context;

public abstract class Worker {

    private final Context applicationContext;

    /**
     * The library's constructor also takes WorkerParameters.
     */
    public Worker(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    public abstract Result doWork();

    /** What a worker reports when its work ends. */
    public static final class Result {

        /**
         * There is no retry(), unlike the library's Result.
         */
        private static final Result SUCCESS = new Result();
        private static final Result FAILURE = new Result();

        private Result() {
        }

        public static Result success() {
            return SUCCESS;
        }

        public static Result failure() {
            return FAILURE;
        }
    }
}
