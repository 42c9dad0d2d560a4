// Stand-in for Play services' Task: a result that completes once, and then calls its complete,
// success and failure listeners on the main looper (also those added after it completed).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Before completion this gives null here, while Play services throws IllegalStateException.
     */
    public synchronized T getResult() {
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return whenComplete(() -> listener.onComplete(this));
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return whenComplete(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    synchronized boolean finish(T result, Exception exception) {
        if (complete) {
            return false;
        }
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable r : pending) {
            main.post(r);
        }
        pending.clear();
        return true;
    }

    private synchronized Task<T> whenComplete(Runnable r) {
        if (complete) {
            main.post(r);
        } else {
            pending.add(r);
        }
        return this;
    }
}
