/*
 * Holds fourteen integer ids as public static fields, declared in ascending value order. None is
 * final, so they are not compile-time constants and any code may reassign them. The class is
 * abstract and cannot be instantiated.
 */
package res.ids;

public abstract class AttrIds {



    public static int alpha = 2130903093;
    public static int drawerLayoutStyle = 2130903466;
    public static int elevation = 2130903475;
    public static int font = 2130903575;
    public static int fontProviderAuthority = 2130903577;
    public static int fontProviderCerts = 2130903578;
    public static int fontProviderFetchStrategy = 2130903580;
    public static int fontProviderFetchTimeout = 2130903581;
    public static int fontProviderPackage = 2130903582;
    public static int fontProviderQuery = 2130903583;
    public static int fontStyle = 2130903586;
    public static int fontVariationSettings = 2130903587;
    public static int fontWeight = 2130903588;
    public static int ttcIndex = 2130904330;


}
