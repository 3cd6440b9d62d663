// Stands in for foundation-layout 1.7 InlineClassHelperKt: a = throwIllegalArgumentException(message).
package H;

public final class a_2 {
   private a_2() {}
   public static void a(String message) { throw new IllegalArgumentException(message); }
}
