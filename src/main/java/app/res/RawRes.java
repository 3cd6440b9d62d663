/*
 * Holds the single raw resource id as a public static int.
 */
package app.res;

public abstract class RawRes {
    public static int ayp_youtube_player = 2131755008;

}
