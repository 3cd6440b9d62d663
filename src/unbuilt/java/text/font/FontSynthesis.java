/*
 * Wraps an int synthesis code with equality and hashing on the raw int and a readable name.
 */
package text.font;

public final class FontSynthesis {
    public final int value;

    public FontSynthesis(int i) {
        this.value = i;
    }

    public static final boolean matches(int i, int other) {
        return i == other;
    }

    public static String toString(int i) {
        // Codes are matched exactly against 0, 1, 2 and 65535. So 3 prints Invalid rather than
        // All, and only 65535 exactly prints All.
        return matches(i, 0) ? "None" : matches(i, 1) ? "Weight" : matches(i, 2) ? "Style" : matches(i, 65535) ? "All" : "Invalid";
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof FontSynthesis)) {
            return false;
        }
        int otherVal = ((FontSynthesis) obj).value;
        int i = this.value;
        if (i == otherVal) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    public String toString() {
        return toString(this.value);
    }
}
