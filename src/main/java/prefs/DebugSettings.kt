/*
 * Gives Java callers static access to the two debug flags: reads go through BlockSettingsHelper,
 * and writes go straight to SharedPreferences.
 */
package prefs

import android.content.Context
import android.content.ContextWrapper
import app.settings.helper.BlockSettingsHelper

/** The two debug switches (TCP path, debug log), read through BlockSettingsHelper, kept in "block_sp". */
object DebugSettings {
    @JvmStatic fun isTcpDebugEnabled(context: ContextWrapper) = BlockSettingsHelper.isDebugTcp(context)
    @JvmStatic fun isLogDebugEnabled(context: Context) = BlockSettingsHelper.isDebugLog(context)

    /**
     * Mode 0 is MODE_PRIVATE, apply() stores asynchronously, and the keys are the same ones
     * ToggleListener writes.
     */
    @JvmStatic fun setTcpDebugEnabled(context: Context, enabled: Boolean) =
        context.getSharedPreferences("block_sp", 0).edit().putBoolean("debug_tcp", enabled).apply()

    @JvmStatic fun setLogDebugEnabled(context: Context, enabled: Boolean) =
        context.getSharedPreferences("block_sp", 0).edit().putBoolean("debug_log", enabled).apply()
}
