// Stands in for androidx.compose.runtime.CompositionLocalMap (compose-runtime 1.7).
package app.shared

typealias k0_2 = androidx.compose.runtime.CompositionLocalMap
