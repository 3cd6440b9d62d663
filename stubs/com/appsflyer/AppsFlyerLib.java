// Stands in for the AppsFlyer SDK's AppsFlyerLib (attribution; it would contact AppsFlyer's
// servers): the calls MainApplication makes, doing nothing.
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The listener is dropped here, while the SDK would call it with attribution results.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void setDebugLog(boolean debug) {
    }

    public void start(Context context) {
    }
}
