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
import com.galvavex.app.bean.UserData;
import com.galvavex.app.page.BaseFragment;

/**
 * Statistics tab 2: the number of days with use, and this month's days with their uses.
 */
public class StasTab2Fragment extends BaseFragment {
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private Unbinder unbinder;

    public static StasTab2Fragment newInstance() {
        return new StasTab2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stas_tab2, container, false);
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
     * Shows StatisticsActivity's current figures; does nothing without views or figures. Days of
     * the month without use are left out of the list.
     */
    public void update() {
        StatisticsData data = tvDay == null ? null : ((StatisticsActivity) getActivity()).statisticsData;
        if (data == null) {
            return;
        }
        tvDay.setText(data.getDays() + getString(R.string.day));
        StringBuilder days = new StringBuilder();
        for (UserData figure : data.getDateOfmonth()) {
            if (figure.getData() > 0) {
                days.append(days.length() > 0 ? "\n" : "")
                        .append(getString(R.string.activity_mine_statistics_text10, figure.getDate(), (int) figure.getData()));
            }
        }
        tvInfo.setText(days);
    }
}
