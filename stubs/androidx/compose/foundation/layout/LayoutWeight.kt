// Stands in for androidx.compose.foundation.layout.LayoutWeightElement / FillElement (foundation-layout 1.7), which
// are internal / package-private: the code's LayoutWeightElement(weight, fill) is RowScope's weight(weight, fill), and
// FillElement is the type of the cached fill modifiers (layout.c_2).
@file:JvmName("LayoutWeightFacade")
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import m0.r

/**
 * Throws unless weight is above zero; the element doesn't check.
 */
fun LayoutWeightElement(weight: Float, fill: Boolean): r = r(with(app.shared.Scopes.rowScope()) { Modifier.weight(weight, fill) })

typealias FillElement = r
