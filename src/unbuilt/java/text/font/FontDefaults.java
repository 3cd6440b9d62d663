/*
 * Holds one shared Y.r built with argument 4. Its static block also reads S_2.a.
 */
package text.font;

import w.J_2;
import w.S_2;

public abstract class FontDefaults {
    public static final Y.r cache = new Y.r(4);

    static {
        // Instances are created and discarded.
        new w.t_2(16);
        long[] emptySlots = S_2.a;
        new J_2();
    }
}
