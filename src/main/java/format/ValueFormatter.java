/*
 * Base type for turning a single float value into display text.
 */
package format;

public abstract class ValueFormatter {
    public abstract String format(float value);
}
