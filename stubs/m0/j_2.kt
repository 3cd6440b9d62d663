// Stands in for androidx.compose.ui.Alignment (compose-ui 1.7).
package m0

typealias j_2 = androidx.compose.ui.Alignment
