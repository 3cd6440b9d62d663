/*
 * Wraps an int style code with value equality and hashing on that int.
 */
package text.font;

public final class FontStyle {
    public final int style;

    public FontStyle(int i) {
        this.style = i;
    }

    public static final boolean matches(int i, int other) {
        return i == other;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof FontStyle)) {
            return false;
        }
        int otherVal = ((FontStyle) obj).style;
        int i = this.style;
        if (i == otherVal) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Integer.hashCode(this.style);
    }

    public String toString() {
        int i = this.style;
        // Only 0 and 1 have names. Any other code, such as 2, prints Invalid, yet equals still
        // compares the raw ints, so two Invalid styles with different codes are unequal.
        return matches(i, 0) ? "Normal" : matches(i, 1) ? "Italic" : "Invalid";
    }
}
