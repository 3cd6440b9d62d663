// Stands in for androidx.compose.runtime.Composer (compose-runtime 1.7) under the name app.shared.Composer:
// the one concrete wrapper (see ComposerWrapper.wrap).
package app.shared

class Composer internal constructor(real: androidx.compose.runtime.Composer) : a0.o_2(real)
