// Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (compose-ui 1.7) under the name ComposeNodeSetters (see L0.i_2).
package node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public final class ComposeNodeSetters {
   private ComposeNodeSetters() {}
   public static final Function0 CONSTRUCTOR = L0.i_2.b;
   public static final Function2 SET_MODIFIER = L0.i_2.c;
   public static final Function2 SET_COMPOSITION_LOCALS = L0.i_2.d;
   public static final Function2 SET_MEASURE_POLICY = L0.i_2.e;
   public static final Function2 SET_COMPOSITE_KEY_HASH = L0.i_2.f;
}
