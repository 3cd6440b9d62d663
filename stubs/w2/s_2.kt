// Stands in for androidx.navigation.NavGraphBuilder (navigation 2.8).
package w2

typealias s_2 = androidx.navigation.NavGraphBuilder
