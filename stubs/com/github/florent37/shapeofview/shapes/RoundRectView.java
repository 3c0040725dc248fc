/*
 * Stand-in for com.github.florent37 shapeofview's RoundRectView: the served
 * io.github.florent37:shapeofview under its old package, with setBorderWidthPx.
 */
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class RoundRectView extends io.github.florent37.shapeofview.shapes.RoundRectView {

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderWidthPx(int borderWidth) {
        setBorderWidth(borderWidth);
    }
}
