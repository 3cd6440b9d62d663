// Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (compose-ui 1.7) under the name NodeOps (see L0.i_2).
package app.node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public final class NodeOps {
   private NodeOps() {}
   public static final Function0 factory = L0.i_2.b;
   public static final Function2 setModifier = L0.i_2.c;
   public static final Function2 setLocals = L0.i_2.d;
   public static final Function2 setMeasurePolicy = L0.i_2.e;
   public static final Function2 setKeyHash = L0.i_2.f;
}
