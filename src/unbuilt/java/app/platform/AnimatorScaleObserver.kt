/*
 * Turns settings-change signals into a flow of the global animator duration scale. Each signal
 * from the channel triggers one fresh read, with 1.0 used when the setting is absent; nothing is
 * emitted before the first signal.
 */
package app.platform

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

// Emits the animator duration scale each time the channel signals a settings change.
private suspend fun FlowCollector<Float>.observeAnimatorScale(cr: ContentResolver, uri: Uri, observer: ContentObserver, channel: Channel<Unit>, context: Context) {
    cr.registerContentObserver(uri, false, observer)
    try {
        for (signal in channel) {
            emit(Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f))
        }
    } finally {
        // Runs on cancellation or channel close too, so the observer is removed whenever
        // collection ends.
        cr.unregisterContentObserver(observer)
    }
}
