// Stands in for kotlin.jvm.functions.Function3 as the code names a composable slot (scope, composer, changed).
package app.compose

interface ComposableSlot : Function3<Any?, Any?, Any?, Any?>
