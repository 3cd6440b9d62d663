/*
 * The constructor ignores both arguments, and value stays null until it is assigned.
 */
package style;

/**
 * A big-text notification style; value is the text shown expanded.
 */
public final class ColumnSlot {
    public CharSequence value;

    public ColumnSlot(int unusedKind, boolean unusedFlag) {
    }
}
