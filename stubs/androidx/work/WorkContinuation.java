// Stand-in for WorkManager's continuation: enqueue() enqueues the work begun.
package androidx.work;

public class WorkContinuation {

    private final Runnable enqueue;

    WorkContinuation(Runnable enqueue) {
        this.enqueue = enqueue;
    }

    /**
     * This returns void, while the library returns an Operation.
     */
    public void enqueue() {
        enqueue.run();
    }
}
