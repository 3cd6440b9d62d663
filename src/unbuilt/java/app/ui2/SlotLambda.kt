/*
 * Two-argument callback with two kinds: kind 0 is a composer body that either skips or logs, and
 * kind 1 returns the current view mode of the ViewState given as the second argument.
 */
package app.ui2

import app.shared.Composer

class SlotLambda(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                // It skips only when the low two bits of flags equal 2 and the composer allows
                // skipping; otherwise it calls the debug log with the composer.
                if ((flags and 3) == 2 && composer.canSkip()) {
                    composer.skip()
                } else {
                    DebugLog.INSTANCE.log(6, composer)
                }
                return Unit
            }
            else -> {
                val viewState = p2 as ViewState
                val mode = viewState.modeState.getValue() as ViewMode?
                return mode
            }
        }
    }

    companion object {
        val DEFAULT_SLOT = SlotLambda(0)

        val CONTENT_SLOT = SlotLambda(1)
    }
}
