/*
 * A plain result holder that the repository fills and callbacks read. Nothing is set at
 * construction, so a new instance reports failure, with a null message and null lists.
 */
package com.fleeksoft.app.trendpk.callback;

import java.util.List;

/**
 * Result of a repository call: whether it succeeded, a message, the items (or a single one), and
 * for live queries the items added, updated and removed since the last snapshot.
 */
public class ApiResponse<T> {

    /**
     * Defaults to false, so check it before using data.
     */
    private boolean successful;
    private String msg;
    private List<T> data;
    private T dataSingleton;
    /**
     * The three change lists stay null unless a live-query snapshot set them, so readers of
     * one-off results must not assume they exist.
     */
    private List<T> added;
    private List<T> updated;
    private List<T> removed;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public T getDataSingleton() {
        return dataSingleton;
    }

    public void setDataSingleton(T dataSingleton) {
        this.dataSingleton = dataSingleton;
    }

    public List<T> getAdded() {
        return added;
    }

    public void setAdded(List<T> added) {
        this.added = added;
    }

    public List<T> getUpdated() {
        return updated;
    }

    public void setUpdated(List<T> updated) {
        this.updated = updated;
    }

    public List<T> getRemoved() {
        return removed;
    }

    public void setRemoved(List<T> removed) {
        this.removed = removed;
    }
}
