// Stand-in for the drag-to-reorder list's range of positions a row may move in. Its one caller
// answers null (the whole list), so the stand-in has no range of its own.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public class ItemDraggableRange {
}
