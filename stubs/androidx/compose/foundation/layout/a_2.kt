// Stands in for androidx.compose.foundation.layout.BoxScope (foundation-layout 1.7) under its minified name.
package androidx.compose.foundation.layout

class a_2(@JvmField val real: BoxScope) : BoxScope by real {
    override fun equals(other: Any?) = other is a_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
