/*
 * Holds one shared instance, built once when the object initialises, from ButtonLabelContent with
 * the tv_serial_3 string id and kind 0; @JvmField exposes it to Java as a static field.
 */
package app.compose

import app.resources.StringResourceIds
import app.ui.ButtonLabelContent

/** Shared composable lambdas of the TV screens: buttonContent is the serial input's "activate" label. */
object ComposableLambdas {
    @JvmField val buttonContent = i0.c_2(-1327402547, ButtonLabelContent(StringResourceIds.tv_serial_3, 0), false)
}
