// Stand-in for WorkManager's continuation (unnamed where App calls it): a() enqueues the work begun.
package androidx.work;

public class WorkContinuation {

    private final Runnable enqueue;

    WorkContinuation(Runnable enqueue) {
        this.enqueue = enqueue;
    }

    public void a() {
        enqueue.run();
    }
}
