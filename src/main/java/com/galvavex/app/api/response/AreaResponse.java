/*
 * Carries a list of Area records as the data of a BaseResponse subclass; getData returns a new
 * empty list when none was set.
 */
package com.galvavex.app.api.response;

import com.galvavex.app.api.BaseResponse;
import com.galvavex.app.bean.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaResponse extends BaseResponse {
    private List<Area> data;

    public List<Area> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<Area> data) {
        this.data = data;
    }
}
