// Stands in for androidx.compose.ui.ComposedModifierKt.materializeModifier (compose-ui 1.7) as ModifierMaterializer.materialize.
package ui;

import androidx.compose.ui.Modifier;

public final class ModifierMaterializer {
   private ModifierMaterializer() {}
   public static m0.r materialize(Object composer, Modifier modifier) { return m0.a_2.d(composer, modifier); }
}
