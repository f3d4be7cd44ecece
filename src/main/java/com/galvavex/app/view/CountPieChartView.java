/*
 * Puts a PieChartView and a count label into one FrameLayout; setData updates both together, while
 * setCount changes only the label.
 */
package com.galvavex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvavex.app.R;

public class CountPieChartView extends FrameLayout {
    @BindView(R.id.pcv)
    PieChartView pcv;
    @BindView(R.id.tv_count)

    TextView tvCount;

    public CountPieChartView(Context context) {
        super(context);
        init();
    }

    public CountPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountPieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_time_piecount, this);
        ButterKnife.bind(this);
        // The pie is rotated 90 degrees and starts with scale 0 until setData supplies a value.
        pcv.setRotation(90);
        pcv.setScale(0);
    }

    public void setData(int count, float percent) {
        // The count is shown as its plain decimal string, e.g. 42 as "42".
        tvCount.setText(count+"");
        pcv.setScale(percent);
    }

    public void setCount(int count){
        tvCount.setText(count+"");
    }
}
