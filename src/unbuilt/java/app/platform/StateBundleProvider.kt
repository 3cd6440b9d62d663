/*
 * Builds a Bundle of saved state from one of three stores, selected by type code. Type 0 turns
 * each map entry into a parcelable list. Type 1 delegates to the activity. Other types first
 * refresh the store's values from live flows and providers, then bundle every stored pair.
 */
package app.platform

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.saveable.MapStateHolder
import app.shared.BundleProvider
import app.shared.StateStore
import app.util.PainterUtils
import java.util.ArrayList

/**
 * Saved-state provider.
 * type 0: map of value lists from a saveable holder
 * type 1: ComponentActivity state
 * other types: StateStore values
 */
class StateBundleProvider(private val store: Any, val type: Int) : BundleProvider {

    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Bundle {
        when (type) {
            0 -> {
                val map = (store as MapStateHolder).collectValues()
                val bundle = Bundle()
                for ((key, list) in map) {
                    // Reuses the list when it is already an ArrayList and copies it otherwise,
                    // because the Bundle call accepts only ArrayList.
                    bundle.putParcelableArrayList(key, list as? ArrayList<Parcelable> ?: ArrayList(list as List<Parcelable>))
                }
                return bundle
            }
            1 -> return ComponentActivity.createSavedState(store as ComponentActivity)
            else -> {
                val ss = store as StateStore
                for ((key, flow) in ss.flows.toMap()) {
                    ss.put(flow.value, key)
                }
                // Iterates toMap snapshots. Providers are written after flows, so when both share
                // a key, the provider's saved value wins.
                for ((key, producer) in ss.providers.toMap()) {
                    ss.put(producer.saveState(), key)
                }
                val pairs = ss.values.map { Pair(it.key, it.value) }.toTypedArray()
                return PainterUtils.bundleOf(*pairs)
            }
        }
    }
}
