// Stand-in for the drag-to-reorder list's adapter interface (com.b.a.a.a.b.d_2, under the short names
// its caller implements): a(holder, position, x, y) may the row be dragged; c(holder, position) the
// range it may move in (null: the whole list); f(from, to) may it be dropped there; f(position) its
// drag began; e(from, to) move the item; a(from, to, moved) its drag ended.
package com.b.a.a.a.b;

import androidx.recyclerview.widget.RecyclerView;

public interface d_2<VH extends RecyclerView.ViewHolder> {

    boolean a(VH holder, int position, int x, int y);

    j c(VH holder, int position);

    boolean f(int draggingPosition, int dropPosition);

    void f(int position);

    void e(int fromPosition, int toPosition);

    void a(int fromPosition, int toPosition, boolean result);
}
