/*
 * Receives conversion and attribution callbacks from the AppsFlyer SDK. The two success callbacks
 * walk every key of the given map, and the two failure callbacks ignore their message.
 */
package app.resources;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AttributionListener implements AppsFlyerConversionListener {
    @Override // com.appsflyer.AppsFlyerConversionListener
    public final void onAppOpenAttribution(Map map) {
        for (String key : (Set<String>) map.keySet()) {
            // The cast needs each value to be a String, and any other type throws
            // ClassCastException here.
            String value = (String) map.get(key);
        }
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public final void onAttributionFailure(String str) {
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public final void onConversionDataFail(String str) {
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public final void onConversionDataSuccess(Map map) {
        for (String key : (Set<String>) map.keySet()) {
            Objects.toString(map.get(key));
        }
    }
}
