// Stands in for kotlin-stdlib StringsKt (kotlin.text) under its minified name: i = replace(oldValue, newValue).
package kotlin.text;

public final class s_2 {
   private s_2() {}

   public static String i(String text, String oldValue, String newValue) {
      return StringsKt.replace(text, oldValue, newValue, false);
   }
}
