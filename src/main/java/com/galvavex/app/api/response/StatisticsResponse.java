/*
 * Carries a StatisticsData payload on a BaseResponse subclass, with a plain getter and setter that
 * return null until data is set.
 */
package com.galvavex.app.api.response;

import com.galvavex.app.api.BaseResponse;
import com.galvavex.app.api.response.data.StatisticsData;

public class StatisticsResponse extends BaseResponse {

    private StatisticsData data;

    public StatisticsData getData() {
        return data;
    }

    public void setData(StatisticsData data) {
        this.data = data;
    }
}
