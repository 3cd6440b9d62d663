/*
 * Keeps a value and a neverEqual flag in final fields. getValue returns the value exactly as given
 * at construction.
 */
package text.font;

import app.shared.StateHolder;

public final class ValueHolder implements StateHolder {
    public final boolean neverEqual;
    public final Object value;

    public ValueHolder(Object value, boolean neverEqual) {
        this.value = value;
        this.neverEqual = neverEqual;
    }

    @Override // app.shared.StateHolder
    public Object getValue() {
        return value;
    }
}
