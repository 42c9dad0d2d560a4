// Stand-in for the drag-to-reorder list's row holder (com.b.a.a.a.c.a_2): a plain RecyclerView row.
package com.b.a.a.a.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class a_2 extends RecyclerView.ViewHolder {

    public a_2(View itemView) {
        super(itemView);
    }
}
