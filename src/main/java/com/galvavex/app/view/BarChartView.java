/*
 * Shows a fixed seven-bar chart whose bar heights are scaled against the measured height of a
 * reference view. init() inflates the layout, binds the views, and waits for the first global
 * layout to read that height into maxHeight. setData() fills each bar's title and description and
 * sets its height. If setData() runs before the height is known, it only stores its arguments, and
 * the layout callback applies them once maxHeight is set.
 */
package com.galvavex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvavex.app.R;
import com.galvavex.app.bean.BarChatData;

public class BarChartView extends LinearLayout {
    @BindView(R.id.v_item0)
    View vItem0;
    @BindView(R.id.tv_item0)
    TextView tvItem0;
    @BindView(R.id.v_item1)
    View vItem1;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.v_item2)
    View vItem2;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.v_item3)
    View vItem3;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.v_item4)
    View vItem4;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.v_item5)
    View vItem5;
    @BindView(R.id.tv_item5)
    TextView tvItem5;
    @BindView(R.id.v_item6)
    View vItem6;
    @BindView(R.id.tv_item6)
    TextView tvItem6;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.v_itemempty)
    View vItemempty;
    @BindView(R.id.tv_item0_data)
    TextView tvItem0Data;
    @BindView(R.id.tv_item1_data)
    TextView tvItem1Data;
    @BindView(R.id.tv_item2_data)
    TextView tvItem2Data;
    @BindView(R.id.tv_item3_data)
    TextView tvItem3Data;
    @BindView(R.id.tv_item4_data)
    TextView tvItem4Data;
    @BindView(R.id.tv_item5_data)
    TextView tvItem5Data;
    @BindView(R.id.tv_item6_data)
    TextView tvItem6Data;

    /**
     * Pixel height of vItemempty after the first layout; 0 means not yet measured, which is the
     * case setData checks.
     */
    private int maxHeight;
    private float maxData;
    /**
     * Data saved by setData while maxHeight is 0, together with maxData; set back to null once the
     * bars have been sized.
     */
    private BarChatData[] datas;

    public BarChartView(Context context) {
        super(context);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_barchart, this);
        ButterKnife.bind(this);
        vItemempty.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so maxHeight comes from the first
                // layout only and later size changes do not rescale the bars.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                maxHeight = vItemempty.getHeight();
                // apply data that arrived before the layout was measured
                if (datas != null) {
                    setData(maxData, datas);
                }
            }
        });
    }

    /**
     * Ignores null arrays and any length other than seven; entries map to bars 0 to 6 in order.
     */
    public void setData(float maxData, BarChatData[] datas) {
        if (datas == null || datas.length != 7) {
            return;
        }
        // Before the reference view is measured, the call only stores maxData and datas and
        // returns, so a later call made before layout replaces the earlier one.
        if (maxHeight == 0) {
            this.maxData = maxData;
            this.datas = datas;
            return;
        }
        tvItem0.setText(datas[0].getTitle());
        tvItem0Data.setText(datas[0].getDataDes());
        LayoutParams layoutParams0 = (LayoutParams) vItem0.getLayoutParams();
        // Height is data divided by maxData as a share of the full height, cut toward zero by the
        // int cast; e.g. data 30, maxData 120 and maxHeight 400 give 100 px.
        layoutParams0.height = (int) (datas[0].getData() / maxData * maxHeight);
        vItem0.setLayoutParams(layoutParams0);
        tvItem1.setText(datas[1].getTitle());
        tvItem1Data.setText(datas[1].getDataDes());
        LayoutParams layoutParams1 = (LayoutParams) vItem1.getLayoutParams();
        layoutParams1.height = (int) (datas[1].getData() / maxData * maxHeight);
        vItem1.setLayoutParams(layoutParams1);
        tvItem2.setText(datas[2].getTitle());
        tvItem2Data.setText(datas[2].getDataDes());
        LayoutParams layoutParams2 = (LayoutParams) vItem2.getLayoutParams();
        layoutParams2.height = (int) (datas[2].getData() / maxData * maxHeight);
        vItem2.setLayoutParams(layoutParams2);
        tvItem3.setText(datas[3].getTitle());
        tvItem3Data.setText(datas[3].getDataDes());
        LayoutParams layoutParams3 = (LayoutParams) vItem3.getLayoutParams();
        layoutParams3.height = (int) (datas[3].getData() / maxData * maxHeight);
        vItem3.setLayoutParams(layoutParams3);
        tvItem4.setText(datas[4].getTitle());
        tvItem4Data.setText(datas[4].getDataDes());
        LayoutParams layoutParams4 = (LayoutParams) vItem4.getLayoutParams();
        layoutParams4.height = (int) (datas[4].getData() / maxData * maxHeight);
        vItem4.setLayoutParams(layoutParams4);
        tvItem5.setText(datas[5].getTitle());
        tvItem5Data.setText(datas[5].getDataDes());
        LayoutParams layoutParams5 = (LayoutParams) vItem5.getLayoutParams();
        layoutParams5.height = (int) (datas[5].getData() / maxData * maxHeight);
        vItem5.setLayoutParams(layoutParams5);
        tvItem6.setText(datas[6].getTitle());
        tvItem6Data.setText(datas[6].getDataDes());
        LayoutParams layoutParams6 = (LayoutParams) vItem6.getLayoutParams();
        layoutParams6.height = (int) (datas[6].getData() / maxData * maxHeight);
        vItem6.setLayoutParams(layoutParams6);
        // Marks the stored data as applied; maxData keeps its last value.
        this.datas=null;
    }
}
