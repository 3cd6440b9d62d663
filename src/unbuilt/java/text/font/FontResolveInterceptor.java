package text.font;

public interface FontResolveInterceptor {

    public static final boolean INITIALIZED = initialize();

    // Touches InterceptorDefaults so that it is initialized along with this interface.
    static boolean initialize() {
        InterceptorDefaults defaults = InterceptorDefaults.INSTANCE;
        return true;
    }

    /**
     * By default weights pass through unchanged; implementations override this to adjust them.
     */
    default FontWeight intercept(FontWeight fontWeight) {
        return fontWeight;
    }
}
