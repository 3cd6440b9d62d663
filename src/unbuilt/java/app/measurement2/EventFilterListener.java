/*
 * Receives each measurement event and, for names in the owning EventFilter's allowedEvents, sends
 * a Bundle holding the name under "events" to the filter's listener with code 2. Before sending,
 * the name goes through zzjy.zza and is replaced by the result when that is non-null.
 */
package app.measurement2;

import analytics.AnalyticsListener;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjy;

import sets.NameSet;

public final class EventFilterListener implements AppMeasurementSdk.OnEventListener {

    public final EventFilter filter;

    public EventFilterListener(EventFilter eventFilter) {
        this.filter = eventFilter;

    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {

        EventFilter eventFilter = this.filter;

        // Membership is checked on the original name, before any mapping.
        if (eventFilter.allowedEvents.contains(name)) {

            Bundle message = new Bundle();

            NameSet excludedEvents = AnalyticsConstants.excludedEvents;

            String mappedName = zzjy.zza(name);

            if (mappedName != null) {
                name = mappedName;
            }
            message.putString("events", name);

            AnalyticsListener listener = eventFilter.bridge;
            listener.onMessage(2, message);
        }
    }
}
