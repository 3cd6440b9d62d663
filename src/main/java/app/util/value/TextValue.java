/*
 * Wraps a text value and its kind, where kind 0 reads as empty. For kind 0, toLong gives 0,
 * toBoolean gives false and getText gives "". Other kinds parse the trimmed text and throw
 * IllegalArgumentException when it does not parse.
 */
package app.util.value;

import P5.j_2;

public final class TextValue {

    public final String text;
    public final int kind;

    public TextValue(String text, int sqlType) {
        this.text = text;
        this.kind = sqlType;
    }

    public long toLong() {
        if (kind == 0) return 0x0L;
        String str = getText().trim();
        try {
            // Example: text " 42 " trims to "42" and returns 42. Text that is not a number
            // rethrows as IllegalArgumentException with the cause kept.
            return Long.valueOf(str);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("[Value: " + str + "] cannot be converted to a long.", ex);
        }
    }

    public boolean toBoolean() {
        if (kind == 0) return false;
        String str = getText().trim();
        // Text matching neither j_2 pattern throws instead of defaulting to false.
        if (j_2.e.matcher(str).matches()) return true;
        if (j_2.f.matcher(str).matches()) return false;
        throw new IllegalArgumentException("[Value: " + str + "] cannot be converted to a boolean.");
    }

    public String getText() {
        return this.kind == 0 ? "" : this.text;
    }
}
