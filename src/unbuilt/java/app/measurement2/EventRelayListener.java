/*
 * Relays measurement events whose name is not in excludedEvents, packing name, timestamp and
 * original params into a Bundle sent to the relay's listener with code 3.
 */
package app.measurement2;

import analytics.AnalyticsListener;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class EventRelayListener implements AppMeasurementSdk.OnEventListener {

    public final EventRelay relay;

    public EventRelayListener(EventRelay eventRelay) {
        this.relay = eventRelay;

    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {

        // Events with a null origin are dropped without any report.
        if (origin != null) {
            if (!AnalyticsConstants.excludedEvents.contains(name)) {
                Bundle message = new Bundle();
                message.putString("name", name);
                message.putLong("timestampInMillis", timestampInMillis);
                message.putBundle("params", params);

                AnalyticsListener listener = this.relay.bridge;
                listener.onMessage(3, message);
            }
        }
    }
}
