// Stands in for androidx.compose.runtime.MutableState (compose-runtime 1.7) under its minified name.
package app.shared;

public interface Y_2<T> extends androidx.compose.runtime.MutableState<T>, U0_2<T> {}
