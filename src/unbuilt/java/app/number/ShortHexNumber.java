/*
 * NumberValue over a Short that renders as "0x" followed by HexFormat's digits and orders by
 * numeric value. Both methods cast, so a value that is not a Short, or a compareTo argument of
 * another class, throws ClassCastException.
 */
package app.number;

import java.util.HashMap;

import net.jalsalio.HexFormat;

public final class ShortHexNumber extends NumberValue {

    public static final HashMap cache = new HashMap<>();
    private static final long serialVersionUID = 3041825811304706489L;

    public ShortHexNumber(Number n, String v) {
        super(n, v);
    }

    @Override
    public String toHexString() {
        return "0x" + HexFormat.shortToHex((Short) this.value, "");
    }

    @Override
    public int compareTo(Object obj) {
        return ((Short) this.value).compareTo((Short) ((ShortHexNumber) obj).value);
    }
}
