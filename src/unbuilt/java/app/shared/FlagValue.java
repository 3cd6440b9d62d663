/*
 * Holds a mutable boolean and returns it from both interface checks, ignoring the options passed
 * to b.
 */
package app.shared;

public final class FlagValue implements h3.i_2 {
    public boolean value;

    public FlagValue(boolean flag) {
        this.value = flag;
    }

    @Override // h3.i_2
    public boolean b(f3.g_2 options) {
        return value;
    }

    @Override // h3.i_2
    public boolean a() {
        return value;
    }

    public FlagValue() {
    }
}
