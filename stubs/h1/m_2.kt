// Stands in for androidx.compose.ui.text.style.TextAlign (compose-ui-text 1.7): m_2(v) = the boxed TextAlign v.
package h1

import androidx.compose.ui.text.style.TextAlign

/**
 * An int that is not in TextAlign.values() throws here, while boxing accepts any int.
 */
fun m_2(value: Int): TextAlign? = TextAlign.values().first { it.hashCode() == value }
