/*
 * Registers an EventRelayListener with the measurement SDK on construction and keeps the listener
 * it reports to.
 */
package app.measurement2;

import analytics.AnalyticsListener;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class EventRelay {

    public final AnalyticsListener bridge;

    public EventRelay(AppMeasurementSdk measurementSdk, AnalyticsListener listener) {

        this.bridge = listener;
        measurementSdk.registerOnMeasurementEventListener(new EventRelayListener(this));
    }
}
