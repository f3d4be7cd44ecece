package com.galvavex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvavex.app.R;

/**
 * Ring chart: a pie_bg_0 ring with a pie_bg_1 arc over the given share of it.
 */
public class PieChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * percent is the share of the circle, 0 to 100; values outside are drawn as 0 or 100.
     */
    public void setScale(float percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        rect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setColor(getResources().getColor(R.color.pie_bg_0));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.pie_bg_1));
        // Starts at 9 o'clock, which CountPieChartView's 90 degree rotation turns to 12 o'clock.
        canvas.drawArc(rect, 180, 360 * percent / 100, false, paint);
    }
}
