// Stands in for androidx.compose.runtime.State (compose-runtime 1.7) under its minified name.
package app.shared;

public interface U0_2<T> extends androidx.compose.runtime.State<T> {}
