// Stands in for the type of ComposeUiNode.Constructor (compose-ui 1.7): a node factory.
package L0

typealias B_2 = Function0<*>
