// Stands in for the State compose-runtime 1.7 collectAsState returns, as the code reads it (getValue()); the value
// reaches the code as the code's own types. (A Kotlin State would hide getValue() from Kotlin callers.)
package app.shared;

import androidx.compose.runtime.State;

public final class CollectedState {
   private final State<Object> state;

   CollectedState(State<Object> state) { this.state = state; }

   public Object getValue() { return ComposerWrapper.toApp(state.getValue()); }
}
