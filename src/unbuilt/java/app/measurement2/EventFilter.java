/*
 * Forwards chosen measurement events to an AnalyticsListener through an EventFilterListener
 * registered on construction. allowedEvents starts empty, so nothing passes until names are added.
 */
package app.measurement2;

import analytics.AnalyticsListener;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

public final class EventFilter {
    public final AnalyticsListener bridge;

    public final HashSet allowedEvents;

    public EventFilter(AppMeasurementSdk measurementSdk, AnalyticsListener listener) {
        this.bridge = listener;
        measurementSdk.registerOnMeasurementEventListener(new EventFilterListener(this));
        this.allowedEvents = new HashSet();

    }
}
