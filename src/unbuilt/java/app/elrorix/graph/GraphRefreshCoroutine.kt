/*
 * A suspending extension on G_2 whose only step is calling v.b().
 */
package app.elrorix.graph

import X.P2_2
import t8.G_2

suspend fun G_2.graphRefreshCoroutine(v: P2_2) { v.b() }
