/*
 * Completion callback for the YouTube script evaluation, receiving the script's result as a
 * String.
 */
package app.webview;

import android.webkit.ValueCallback;

public final class ScriptResultLogger implements ValueCallback {

    @Override
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        int debugFlag = AdBlockWebViewClient.DEBUG_FLAG;
    }
}
