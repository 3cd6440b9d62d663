// Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (compose-ui 1.7): b Constructor, c SetModifier,
// d SetResolvedCompositionLocals, e SetMeasurePolicy, f SetCompositeKeyHash.
package L0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public final class i_2 {
   private i_2() {}
   public static final Function0 b = ComposeUiNode.Companion.getConstructor();
   public static final Function2 c = ComposeUiNode.Companion.getSetModifier();
   public static final Function2 d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
   public static final Function2 e = ComposeUiNode.Companion.getSetMeasurePolicy();
   public static final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
