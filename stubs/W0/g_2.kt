// Stands in for androidx.compose.ui.text.AnnotatedString (compose-ui-text 1.7) under its minified name.
package W0

typealias g_2 = androidx.compose.ui.text.AnnotatedString
