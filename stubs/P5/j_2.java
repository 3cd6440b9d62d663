package P5;

import java.util.regex.Pattern;

/**
 * Stands in for Firebase Remote Config's parameter handler (firebase-config is not served): the
 * patterns by which a value's text reads as true ({@code e}) or false ({@code f}).
 */
public final class j_2 {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
}
