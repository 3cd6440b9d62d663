/*
 * Returns a value picked by kind each time it is invoked: small integers, Unit or null for most
 * kinds, a new OkHttpClient for kind 11, and a freshly built factory for every kind outside 0 to
 * 16. Kinds 6 and 13 never return a value but throw an IllegalStateException naming a missing
 * CompositionLocal.
 */
package adblock.callbacks

import data.sparse.SavedStateFactory
import lambdas.InitializerFunction
import viewmodel.InitializerFactoryBuilder

import androidx.lifecycle.V

import okhttp3.OkHttpClient

/**
 * Supplies a fixed value, selected by [kind].
 */
class ValueSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                3
            }

            1 -> {
                Unit
            }

            2 -> {
                Unit
            }

            3 -> {
                Unit
            }

            4 -> {
                Unit
            }

            5 -> {
                4
            }

            6 -> {
                // Invoking kind 6 always throws, as kind 13 does, instead of returning a value.
                throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            }

            7 -> {
                Unit
            }

            8 -> {
                Unit
            }

            9 -> {
                Unit
            }

            10 -> {
                Unit
            }

            11 -> {
                // A new client is built on every call, so each caller gets its own connection pool
                // rather than a shared one.
                OkHttpClient()
            }

            12 -> {
                null
            }

            13 -> {
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }

            14 -> {
                null
            }

            15 -> {
                Unit
            }

            16 -> {
                V()
            }

            else -> {
                // Reached for any kind outside 0 to 16, including negatives; a new builder
                // registers one initializer for SavedStateFactory, and its built result is
                // returned.
                val builder = InitializerFactoryBuilder(15)
                val initializer = InitializerFunction(26)
                builder.addInitializer(SavedStateFactory::class, initializer)
                builder.build()
            }
        }
    }
}
