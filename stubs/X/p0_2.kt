// Stands in for androidx.compose.material3.DrawerValue (material3 1.3).
package X

typealias p0_2 = androidx.compose.material3.DrawerValue
