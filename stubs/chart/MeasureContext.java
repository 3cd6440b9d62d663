// Stands in for MPAndroidChart's LineChart (not served); drawing is in ChartBase.
package chart;

import android.content.Context;

public final class MeasureContext extends ChartBase {
    public MeasureContext(Context context) {
        super(context);
    }
}
