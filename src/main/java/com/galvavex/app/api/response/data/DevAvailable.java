package com.galvavex.app.api.response.data;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DevAvailable {

    private float availableTime;
    private int availableCount;

    public float getAvailableTime() {
        // Only the getter rounds; the field keeps full precision. DecimalFormat rounds half-even
        // to one decimal, so 2.36 gives "2.4", then 2.4f. The point is '.' in every locale, as
        // Float.valueOf reads it.
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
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
