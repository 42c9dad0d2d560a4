// Stand-in for the draggable player panel's listener (com.github.pedrovgs), under the short names its
// callers override: a() maximized, b() minimized, c() closed to the left, d() closed to the right.
package com.github.pedrovgs;

public interface DraggableListener {
    void a();

    void b();

    void c();

    void d();
}
