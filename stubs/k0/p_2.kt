// Stands in for androidx.compose.runtime.snapshots.SnapshotStateList (compose-runtime 1.7) under its minified name.
package k0

typealias p_2 = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
