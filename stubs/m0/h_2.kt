// Stands in for androidx.compose.ui.Alignment.Horizontal (compose-ui 1.7).
package m0

typealias h_2 = androidx.compose.ui.Alignment.Horizontal
