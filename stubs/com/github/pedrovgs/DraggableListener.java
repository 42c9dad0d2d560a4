// Stand-in for the draggable player panel's listener (com.github.pedrovgs): told when the panel is
// maximized, minimized, closed to the left and closed to the right.
package com.github.pedrovgs;

public interface DraggableListener {
    void onMaximized();

    void onMinimized();

    void onClosedToLeft();

    void onClosedToRight();
}
