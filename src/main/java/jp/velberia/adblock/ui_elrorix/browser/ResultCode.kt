/*
 * Extra result codes of the browser history screen. The values 2 to 4 stay clear of RESULT_OK (-1)
 * and RESULT_CANCELED (0).
 */
package jp.velberia.adblock.ui_elrorix.browser

/** Result codes of the browser history screen (apart from RESULT_OK and RESULT_CANCELED). */
object ResultCode {
    const val RESULT_FOR_OPEN = 2
    const val RESULT_FOR_CLOSE = 3
    const val RESULT_FOR_DELETED = 4
}
