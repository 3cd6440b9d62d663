// Stands in for the type of the ComposeUiNode setters (compose-ui 1.7).
package L0

typealias h_2 = Function2<*, *, *>
