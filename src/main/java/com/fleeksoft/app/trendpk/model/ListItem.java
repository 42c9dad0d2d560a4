/*
 * Pairs an int row type with a model of type M, each set and read through plain accessors.
 */
package com.fleeksoft.app.trendpk.model;

/**
 * One row of a list adapter: type 1 holds a model, type 3 an ad.
 */
public class ListItem<M, A> {

    private int type;
    private M model;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public M getModel() {
        return model;
    }

    public void setModel(M model) {
        this.model = model;
    }
}
