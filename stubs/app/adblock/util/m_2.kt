// Stands in for androidx.compose.ui.text.style.TextAlign (compose-ui-text 1.7) under the name app.adblock.util.m_2, as h1.m_2.
package app.adblock.util

fun m_2(value: Int) = h1.m_2(value)
