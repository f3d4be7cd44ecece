package com.galvavex.app.page.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvavex.app.R;
import com.galvavex.app.api.response.data.StatisticsData;
import com.galvavex.app.page.BaseFragment;
import com.galvavex.app.view.BarChartView;
import com.galvavex.app.view.CountPieChartView;

/**
 * Statistics tab 1: total uses in a ring showing the last week's share, and the last 7 days' uses
 * as bars.
 */
public class StasTab1Fragment extends BaseFragment {
    @BindView(R.id.cpv)
    CountPieChartView cpv;
    @BindView(R.id.bcv)
    BarChartView bcv;
    private Unbinder unbinder;

    public static StasTab1Fragment newInstance() {
        return new StasTab1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stas_tab1, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The figures may have arrived before this tab was first opened.
        update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows StatisticsActivity's current figures; does nothing without views or figures.
     */
    public void update() {
        StatisticsData data = cpv == null ? null : ((StatisticsActivity) getActivity()).statisticsData;
        if (data == null) {
            return;
        }
        cpv.setData(data.getCount(), data.getCountPercent());
        StasTab0Fragment.showBars(bcv, data.getCountData());
    }
}
