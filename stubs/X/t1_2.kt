// Stands in for androidx.compose.material3.NavigationBarItemColors (material3 1.3).
package X

typealias t1_2 = androidx.compose.material3.NavigationBarItemColors
