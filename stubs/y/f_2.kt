// Stands in for androidx.compose.animation.AnimatedContentScope (compose-animation 1.7).
package y

typealias f_2 = androidx.compose.animation.AnimatedContentScope
