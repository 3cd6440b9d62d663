/*
 * Records the policy consent. On the accept broadcast the receiver sets allow_policy in the
 * block_sp preferences, and AdBlockModel holds the action string that the sender and the receiver
 * must share.
 */
package jp.velberia.adblock.ui_elrorix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the policy screen's accept: the consent is stored, so the guide ends on the main screen. */
class AdblockReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, so only the accept broadcast writes the flag.
        if (intent.action == AdBlockModel.INTENT_CHANGE_ELRORIX_ENABLED) {
            // Mode 0 opens the file privately, and apply writes the change in the background
            // without blocking onReceive.
            context.getSharedPreferences("block_sp", 0).edit().putBoolean("allow_policy", true).apply()
        }
    }
}

object AdBlockModel {
    const val INTENT_CHANGE_ELRORIX_ENABLED = "jp.velberia.adblock.elrorix.policy_accepted"
}
