/*
 * Builds a lookup from Mode ordinals to case numbers starting at 1, so ordinal 0 maps to 1 and
 * ordinal 1 to 2, with 0 left for any other ordinal.
 */
package app.net.fetch;

/**
 * Switch tables over the ordinals of {@link Mode} and {@link Kind}.
 */
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$net$fetch$Mode;

    static {
        int[] modeMap = new int[Mode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] kindMap = new int[Kind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$net$fetch$Mode = modeMap;
    }
}
