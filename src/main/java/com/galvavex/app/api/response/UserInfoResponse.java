package com.galvavex.app.api.response;

import com.galvavex.app.api.BaseResponse;
import com.galvavex.app.bean.UserInfo;

public class UserInfoResponse extends BaseResponse {
    private UserInfo data;

    public UserInfo getData() {
        // Missing data reads as an empty UserInfo, so Constant.userInfo, which DataCenter sets
        // from this, is never null.
        if (data == null) {
            return new UserInfo();
        }
        return data;
    }
}
