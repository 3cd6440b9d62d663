// Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (compose-ui 1.7) under the name NodeSetters (see L0.i_2).
package node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public final class NodeSetters {
   private NodeSetters() {}
   public static final Function0 nodeFactory = L0.i_2.b;
   public static final Function2 setModifier = L0.i_2.c;
   public static final Function2 setLocalMap = L0.i_2.d;
   public static final Function2 setMeasurePolicy = L0.i_2.e;
   public static final Function2 setKeyHash = L0.i_2.f;
}
