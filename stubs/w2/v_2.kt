// Stands in for androidx.navigation.NavOptionsBuilder (navigation 2.8) under its minified name.
package w2

typealias v_2 = androidx.navigation.NavOptionsBuilder
