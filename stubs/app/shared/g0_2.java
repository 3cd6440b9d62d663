// Stands in for the state compose-runtime 1.7 mutableStateOf makes, under its minified name.
package app.shared;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class g0_2 implements Y_2<Object> {
   private final MutableState<Object> state;

   public g0_2(Object value) { state = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy()); }

   public Object getValue() { return state.getValue(); }
   public void setValue(Object value) { state.setValue(value); }
   public Object component1() { return state.getValue(); }
   public Function1<Object, Unit> component2() { return state.component2(); }
}
