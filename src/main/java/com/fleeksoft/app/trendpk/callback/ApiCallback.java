/*
 * Keeps the model class available at run time, because the type argument T is erased, and receives
 * the typed ApiResponse.
 */
package com.fleeksoft.app.trendpk.callback;

/**
 * Callback for a repository call. It carries the model class, so that the repository can map the
 * documents it reads to that type.
 */
public abstract class ApiCallback<T> {

    private final Class<T> tClass;

    public ApiCallback(Class<T> tClass) {
        this.tClass = tClass;
    }

    public Class<T> gettClass() {
        return tClass;
    }

    public abstract void onResponse(ApiResponse<T> response);
}
