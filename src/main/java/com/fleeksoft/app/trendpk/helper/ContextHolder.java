/*
 * Stores one Android Context, fixed at construction; no shown member reads it back.
 */
package com.fleeksoft.app.trendpk.helper;

import android.content.Context;

public class ContextHolder {

    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
