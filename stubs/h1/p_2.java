// Stands in for navigation-compose 2.8 NavHostKt under the name h1.p_2: a = NavHost (as app.adblock.util.p_2.a).
package h1;

import androidx.compose.ui.Modifier;

public final class p_2 {
   private p_2() {}

   public static void a(androidx.navigation.NavHostController p0, java.lang.String p1, Modifier x2, androidx.compose.ui.Alignment p3, java.lang.String p4, Object f5, Object f6, Object f7, Object f8, Object f9, Object f10, Object c11, int p12, int p13, int p14) {
      app.adblock.util.p_2.a(p0, p1, x2, p3, p4, f5, f6, f7, f8, f9, f10, c11, p12, p13, p14);
   }
}
