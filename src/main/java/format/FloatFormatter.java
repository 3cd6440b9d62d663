/*
 * Formats a float by widening it to double and passing it to the held DecimalFormat.
 */
package format;

import java.text.DecimalFormat;

public final class FloatFormatter extends ValueFormatter {
    public DecimalFormat formatter;
    public int digits;

    @Override
    public String format(float value) {
        return this.formatter.format((double) value);
    }
}
