/*
 * Reads a value from the data source, converts it with G_2.j into the activity's bitmap, then
 * requests a save. Any Throwable is printed and not rethrown.
 */
package app.serial.ui

import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity
import t0.G_2
import t0.e_2
import t8.t_2

suspend fun loadResetState(activity: ElroRixSerialResetActivity, dataSource: t_2) {
    try {
        val bitmap = dataSource.l()
        activity.bitmap = G_2.j(bitmap as e_2)
        activity.requestSaveImage()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
