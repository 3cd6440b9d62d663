// Stands in for androidx.compose.runtime.Composer (compose-runtime 1.7) under the name a0.o_2.
package a0

abstract class o_2 protected constructor(real: androidx.compose.runtime.Composer) : app.shared.o_2(real)
