package com.galvavex.app.api.response.data;

import java.text.DecimalFormat;

public class DevAvailable {

    private float availableTime;
    private int availableCount;

    public float getAvailableTime() {
        // Only the getter rounds; the field keeps full precision. DecimalFormat rounds half-even
        // to one decimal, so 2.36 gives "2.4", then 2.4f.
        DecimalFormat df = new DecimalFormat("#.#");
        String dff = df.format(availableTime);
        return Float.valueOf(dff);
    }

    public void setAvailableTime(float availableTime) {
        this.availableTime = availableTime;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }
}
