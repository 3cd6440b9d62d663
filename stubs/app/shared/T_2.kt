// Stands in for the type of androidx.compose.runtime.Composer.Empty (compose-runtime 1.7).
package app.shared

typealias T_2 = Any
