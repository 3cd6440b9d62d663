// Stands in for MPAndroidChart's ValueFormatter (not served) under its minified name (a = getFormattedValue).
package N3

import format.ValueFormatter

abstract class c_2 : ValueFormatter() {
    abstract fun a(f: Float): String
    override fun format(value: Float): String = a(value)
}
