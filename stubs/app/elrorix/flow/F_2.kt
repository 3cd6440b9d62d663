// Stands in for kotlinx.coroutines.flow.ReadonlySharedFlow (coroutines 1.8), as NavController hands out its entry flow.
package app.elrorix.flow

import kotlinx.coroutines.flow.Flow

class F_2<T>(flow: Flow<T>) : Flow<T> by flow
