package com.galvavex.app.page.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvavex.app.R;
import com.galvavex.app.api.response.data.StatisticsData;
import com.galvavex.app.bean.BarChatData;
import com.galvavex.app.bean.UserData;
import com.galvavex.app.page.BaseFragment;
import com.galvavex.app.view.BarChartView;

import java.util.List;

/**
 * Statistics tab 0: total use time in hours, the last week's share of it, and the last 7 days'
 * minutes as bars.
 */
public class StasTab0Fragment extends BaseFragment {
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.bcv)
    BarChartView bcv;
    private Unbinder unbinder;

    public static StasTab0Fragment newInstance() {
        return new StasTab0Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stas_tab0, container, false);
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
        StatisticsData data = tvHour == null ? null : ((StatisticsActivity) getActivity()).statisticsData;
        if (data == null) {
            return;
        }
        tvHour.setText(data.getContinueTimeHour() + "");
        tvScale.setText(data.getTimePercent() + "%");
        showBars(bcv, data.getTimeData());
    }

    /**
     * One bar per figure, titled with its date and scaled to the largest figure (at least 1, so a
     * week without use draws no bars).
     */
    static void showBars(BarChartView bcv, List<UserData> figures) {
        BarChatData[] datas = new BarChatData[figures.size()];
        float max = 1;
        for (int i = 0; i < datas.length; i++) {
            datas[i] = new BarChatData(figures.get(i).getDate(), figures.get(i).getData());
            max = Math.max(max, figures.get(i).getData());
        }
        bcv.setData(max, datas);
    }
}
