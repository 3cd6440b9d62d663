// Stands in for androidx.activity.result.ActivityResultLauncher (activity 1.9) under its minified name.
package g

typealias c_2<I> = androidx.activity.result.ActivityResultLauncher<I>
