/*
 * Suspends while the owner host's pending requests are awaited.
 */
package app.platform

private suspend fun syncState(owner: StateOwner) { owner.host.pendingRequests.awaitRequests() }
