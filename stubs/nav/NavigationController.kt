// Stands in for androidx.navigation.NavHostController (navigation 2.8) under the name the TV settings rail uses: w2.u_2.
package nav

typealias NavigationController = w2.u_2
