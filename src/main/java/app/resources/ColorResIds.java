/*
 * Holds one int value per name, read statically by other code. The fields are public static but
 * not final, so they are not compile-time constants: they can't be switch case labels, and a
 * runtime assignment changes what every later reader sees.
 */
package app.resources;

/**
 * Declared abstract so it cannot be instantiated directly, and all of its members are static.
 */
public abstract class ColorResIds {
    /**
     * Values rise by 1 within a group, e.g. elrorix_black1 at 2131034139 through elrorix_yellow1
     * at 2131034157, then jump by 12 to black at 2131034169.
     */
    public static int elrorix_black1 = 2131034139;
    public static int elrorix_black2 = 2131034140;
    public static int elrorix_black3 = 2131034141;
    public static int elrorix_black4 = 2131034142;
    public static int elrorix_black5 = 2131034143;
    public static int elrorix_blue1 = 2131034144;
    public static int elrorix_blue2 = 2131034145;
    public static int elrorix_blue3 = 2131034146;
    public static int elrorix_blue4 = 2131034147;
    public static int elrorix_blue5 = 2131034148;
    public static int elrorix_blue6 = 2131034149;
    public static int elrorix_brown1 = 2131034150;
    public static int elrorix_gray1 = 2131034151;
    public static int elrorix_gray2 = 2131034152;
    public static int elrorix_gray3 = 2131034153;
    public static int elrorix_gray4 = 2131034154;
    public static int elrorix_pink1 = 2131034155;
    public static int elrorix_red1 = 2131034156;
    public static int elrorix_yellow1 = 2131034157;
    public static int black = 2131034169;
    public static int black_1 = 2131034170;
    public static int black_2 = 2131034171;
    public static int black_3 = 2131034172;
    public static int black_4 = 2131034173;
    public static int black_5 = 2131034174;
    public static int black_6 = 2131034175;
    public static int black_7 = 2131034176;
    public static int blue1 = 2131034177;
    public static int blue2 = 2131034178;
    public static int bottom_nav_color = 2131034179;
    public static int browser_link = 2131034190;
    public static int browser_tab = 2131034191;
    /**
     * Values follow the text order of the names, not their numeric suffix: gray_1 is 2131034258,
     * gray_10 is 2131034259, gray_11 is 2131034260, and gray_2 is only 2131034261.
     */
    public static int gray = 2131034257;
    public static int gray_1 = 2131034258;
    public static int gray_10 = 2131034259;
    public static int gray_11 = 2131034260;
    public static int gray_2 = 2131034261;
    public static int gray_3 = 2131034262;
    public static int gray_4 = 2131034263;
    public static int gray_5 = 2131034264;
    public static int gray_6 = 2131034265;
    public static int gray_7 = 2131034266;
    public static int gray_8 = 2131034267;
    public static int gray_9 = 2131034268;
    public static int hyper_link = 2131034271;
    public static int line = 2131034272;
    /**
     * nav_gray at 2131034927 sits 655 above line at 2131034272.
     */
    public static int nav_gray = 2131034927;
    public static int pink1 = 2131034930;
    public static int primary = 2131034931;
    public static int primaryDark = 2131034932;
    public static int red = 2131034941;
    public static int red1 = 2131034942;
    public static int teal_200 = 2131034955;
    public static int teal_700 = 2131034956;
    /**
     * transparent through transparent_4 run from 2131034959 to 2131034963, so transparent_n equals
     * 2131034959 + n for n from 1 to 4.
     */
    public static int transparent = 2131034959;
    public static int transparent_1 = 2131034960;
    public static int transparent_2 = 2131034961;
    public static int transparent_3 = 2131034962;
    public static int transparent_4 = 2131034963;
    public static int white = 2131034966;
}
