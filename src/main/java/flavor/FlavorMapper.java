/*
 * Turns a 1-based code into a 0-based index by subtracting one, so 3 gives 2 and 0 gives -1.
 */
package flavor;

/**
 * Maps a 1-based code (flavour 1..3, host class, rule type, token kind) to its 0-based index.
 */
public final class FlavorMapper {
    private FlavorMapper() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
