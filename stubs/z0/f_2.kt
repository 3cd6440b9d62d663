// Stands in for androidx.compose.ui.graphics.vector.ImageVector (compose-ui 1.7).
package z0

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
