// Stands in for androidx.navigation.Navigator (navigation 2.8).
package w2

typealias A_2 = androidx.navigation.Navigator<out androidx.navigation.NavDestination>
