/*
 * Body for Service.getStatisticsData, carrying only an int id.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class IDRequest extends BaseRequest {
    private int id;
    public IDRequest(int id){
        this.id = id;
    }
}
