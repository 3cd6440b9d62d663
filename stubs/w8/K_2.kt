// Stands in for kotlinx.coroutines.flow.MutableSharedFlow as the code reads NavController's back-stack entry flow.
package w8

typealias K_2 = kotlinx.coroutines.flow.Flow<androidx.navigation.NavBackStackEntry>
