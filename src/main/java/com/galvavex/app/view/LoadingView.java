/*
 * Draws a spinning progress indicator. onMeasure picks a default size. Each onDraw centres a
 * square inside the padding, draws a full ring, then draws a 90 degree arc whose start angle comes
 * from the uptime clock, and requests the next frame.
 */
package com.galvavex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.galvavex.app.R;

/**
 * Spinner: a quarter arc turning once a second around a light ring. It redraws only while it is
 * drawn, so a hidden spinner costs nothing.
 */
public class LoadingView extends View {

    private static final long TURN_MILLIS = 1000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(R.color.line));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(getResources().getColor(R.color.blue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 30dp when the layout does not fix the size.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        // resolveSize keeps 30dp unless the spec is exact or its limit is smaller.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0)
            return;
        // The stroke is a tenth of the side; the oval is inset by half of it so the stroke stays
        // inside the square.
        float stroke = size / 10;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // Centres the square along whichever padded dimension is longer.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // The angle comes from the clock rather than a counter, so the speed does not depend on
        // frame rate: at 250 ms into the second, start = 250 * 360 / 1000 = 90 degrees.
        float start = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        canvas.drawArc(oval, start, 90, false, arcPaint);
        postInvalidateOnAnimation();
    }
}
