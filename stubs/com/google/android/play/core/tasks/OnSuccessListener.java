// Stand-in for Play Core's success listener: onSuccess(result).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
