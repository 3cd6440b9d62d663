// Stands in for androidx.compose.ui.Modifier.Companion (compose-ui 1.7) under the name BaseModifier.
package ui;

public final class BaseModifier {
   private BaseModifier() {}
   public static final m0.r INSTANCE = m0.o_2.a;
   public static final m0.r instance = m0.o_2.a;
}
