// Stand-in for Play Core's success listener (short names): a(result).
package com.google.android.play.core.tasks;

public interface a_2<T> {

    void a(T result);
}
