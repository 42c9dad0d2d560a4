// Stand-in for the drag-to-reorder list's range of positions a row may move in (com.b.a.a.a.b.j).
// Its one caller answers null (the whole list), so the stand-in has no range of its own.
package com.b.a.a.a.b;

public class j {
}
