// Stands in for the scope objects the real Compose (foundation-layout 1.7) hands composable lambdas: they reach
// the code as its own types (G.V, G.d0_2, G.w_2, layout.a_2) and go back as the real ones.
package app.shared;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class Scopes {
   private Scopes() {}

   public static RowScope rowScope() { return RowScopeInstance.INSTANCE; }

   public static Object toApp(Object o) {
      if (o instanceof G.V || o instanceof G.d0_2 || o instanceof G.w_2 || o instanceof androidx.compose.foundation.layout.a_2) return o;
      if (o instanceof PaddingValues) return new G.V((PaddingValues) o);
      if (o instanceof RowScope) return new G.d0_2((RowScope) o);
      if (o instanceof ColumnScope) return new G.w_2((ColumnScope) o);
      if (o instanceof BoxScope) return new androidx.compose.foundation.layout.a_2((BoxScope) o);
      if (o instanceof androidx.navigation.NavBackStackEntry) return new w2.e_2((androidx.navigation.NavBackStackEntry) o);
      return o;
   }

   public static Object toReal(Object o) {
      if (o instanceof m0.r) return ((m0.r) o).real;
      if (o instanceof G.V) return ((G.V) o).real;
      if (o instanceof G.d0_2) return ((G.d0_2) o).real;
      if (o instanceof G.w_2) return ((G.w_2) o).real;
      if (o instanceof androidx.compose.foundation.layout.a_2) return ((androidx.compose.foundation.layout.a_2) o).real;
      if (o instanceof X.o0_2) return ((X.o0_2) o).real;
      if (o instanceof X.P2_2) return ((X.P2_2) o).real;
      if (o instanceof w2.e_2) return ((w2.e_2) o).real;
      return o;
   }
}
