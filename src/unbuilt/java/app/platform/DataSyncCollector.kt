/*
 * Suspends while the owner host's pending work is processed.
 */
package app.platform

private suspend fun syncData(owner: StateOwner) { owner.host.pendingWork.process() }
