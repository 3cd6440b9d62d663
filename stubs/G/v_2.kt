// Stands in for androidx.compose.ui.layout.MeasurePolicy (compose-ui 1.7), the type of the row/column policies.
package G

typealias v_2 = androidx.compose.ui.layout.MeasurePolicy
