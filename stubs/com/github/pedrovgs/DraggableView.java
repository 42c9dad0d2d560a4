// Placeholder for the draggable player panel (com.github.pedrovgs) until issue [E]'s stand-in lands (take
// [E]'s file on a merge conflict): only the view type that the layouts and bindings name.
package com.github.pedrovgs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DraggableView extends RelativeLayout {
    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
