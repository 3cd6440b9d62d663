/*
 * Thin CompatBase subclass; both constructors call super(0) and ignore any argument.
 */
package app.compat2;

import compat.CompatBase;

public class LevelBase extends CompatBase {
    public LevelBase(int i) {
        super(0);
    }

    public LevelBase() {
        super(0);
    }
}
