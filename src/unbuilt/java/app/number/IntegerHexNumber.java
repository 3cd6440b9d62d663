/*
 * NumberValue over an Integer that renders as "0x" followed by HexFormat's digits and orders by
 * integer value. Both methods cast, so a value that is not an Integer, or a compareTo argument of
 * another class, throws ClassCastException.
 */
package app.number;

import java.util.HashMap;

import net.jalsalio.HexFormat;

public final class IntegerHexNumber extends NumberValue {

    public static final HashMap cache = new HashMap<>();
    private static final long serialVersionUID = 3041825811304706489L;

    public IntegerHexNumber(Number n, String v) {
        super(n, v);
    }

    @Override
    public String toHexString() {
        return "0x" + HexFormat.intToHex((Integer) this.value, "");
    }

    @Override
    public int compareTo(Object obj) {
        return ((Integer) this.value).compareTo((Integer) ((IntegerHexNumber) obj).value);
    }
}
