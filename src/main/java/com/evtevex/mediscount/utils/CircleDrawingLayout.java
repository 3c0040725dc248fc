package com.evtevex.mediscount.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.CircleArea;

import java.util.ArrayList;

/**
 * Draws a circle for each CircleArea at its centre and radius, over the picture it is laid on.
 * The editable form (with a CircleDrawingListener) removes the circle a tap hits, or adds a new
 * one where a tap hits none, and reports the list after each change.
 */
public class CircleDrawingLayout extends View {

    public interface CircleDrawingListener {
        void onChangeCircle(ArrayList<CircleArea> circleAreaList);
    }

    /**
     * Radius of a circle in the 720-px-wide frame of the analysis; scaled like the points.
     */
    private static final double RADIUS = 24.0;

    private final ArrayList<CircleArea> mCircleList;
    private final double mScale;
    private final boolean mEditable;
    private CircleDrawingListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleDrawingLayout(Context context, ArrayList<CircleArea> circleList, double scale, CircleDrawingListener listener) {
        this(context, circleList, scale, true);
        mListener = listener;
    }

    public CircleDrawingLayout(Context context, ArrayList<CircleArea> circleList, double scale, boolean editable) {
        super(context);
        mCircleList = circleList;
        mScale = scale;
        mEditable = editable;
        // Found pills in primary, pills added by hand in the accent colour.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(context.getColor(R.color.colorPrimary));
        mNewPaint.set(mPaint);
        mNewPaint.setColor(context.getColor(R.color.colorAccent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CircleArea circle : mCircleList) {
            canvas.drawCircle(circle.getCenterX(), circle.getCenterY(), circle.getRadius(), circle.isNew() ? mNewPaint : mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEditable) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CircleArea touched = findCircle(event.getX(), event.getY());
            if (touched != null) {
                mCircleList.remove(touched);
            } else {
                mCircleList.add(new CircleArea((float) (RADIUS * mScale), event.getX(), event.getY(), true));
            }
            invalidate();
            if (mListener != null) mListener.onChangeCircle(mCircleList);
        }
        return true;
    }

    private CircleArea findCircle(float x, float y) {
        for (CircleArea circle : mCircleList) {
            if (Math.hypot(circle.getCenterX() - x, circle.getCenterY() - y) <= circle.getRadius()) {
                return circle;
            }
        }
        return null;
    }
}
