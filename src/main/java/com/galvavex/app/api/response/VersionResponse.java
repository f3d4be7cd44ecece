package com.galvavex.app.api.response;

import com.galvavex.app.api.BaseResponse;
import com.galvavex.app.api.response.data.VersionData;

public class VersionResponse extends BaseResponse {
    private VersionData data;

    /**
     * May be null; MainActivity checks before comparing versions.
     */
    public VersionData getData() {
        return data;
    }
}
