// Stands in for androidx.compose.material3.tokens.ShapeKeyTokens (material3 1.3): b = CornerMedium (the card shape).
package Z;

import androidx.compose.material3.tokens.ShapeKeyTokens;

public final class l_2 {
   private l_2() {}
   public static final Object b = ShapeKeyTokens.CornerMedium;
}
