/*
 * Wraps the measurement API in suspend functions. Each call that reaches MeasurementManager gets a
 * new MeasurementExecutor and a ContinuationOutcomeReceiver built from the suspended continuation,
 * and it returns only when that receiver resumes the coroutine. Subclasses may override any of the
 * open methods.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import coroutines.CoroutineBuilders
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationOutcomeReceiver

abstract class MeasurementRegistrar(val measurementManager: MeasurementManager) {
    /**
     * Suspends until the manager delivers the status to the receiver, and returns it untyped as
     * Any?. Cancelling the coroutine ends the wait.
     */
    open suspend fun getApiStatus(): Any? {
        return suspendCancellableCoroutine<Any?> { continuation ->
            measurementManager.getMeasurementApiStatus(
                MeasurementExecutor(),
                ContinuationOutcomeReceiver(continuation),
            )
        }
    }

    /**
     * The optional InputEvent goes to the manager together with the source URI. The result
     * delivered to the receiver is discarded.
     */
    open suspend fun registerSource(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any?> { continuation ->
            measurementManager.registerSource(
                uri,
                event,
                MeasurementExecutor(),
                ContinuationOutcomeReceiver(continuation),
            )
        }
    }

    open suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any?> { continuation ->
            measurementManager.registerTrigger(
                uri,
                MeasurementExecutor(),
                ContinuationOutcomeReceiver(continuation),
            )
        }
    }

    open suspend fun registerWebSource(request: WebSourceRequest) {
        suspendCancellableCoroutine<Any?> {
            throw NullPointerException()
        }
    }

    open suspend fun registerWebTrigger(request: WebTriggerRequest) {
        suspendCancellableCoroutine<Any?> {
            throw NullPointerException()
        }
    }

    open suspend fun runTransaction(request: TransactionRequest) {
        // Unlike the calls above, this does not call the manager directly. It runs a
        // TransactionBlock holding this registrar and the request through
        // CoroutineBuilders.withScope.
        CoroutineBuilders.withScope(TransactionBlock(this, request, null))
    }

    open suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Any?> {
            throw NullPointerException()
        }
    }
}
