/*
 * Runs one player event on the EventSource held in owner.source. Kind 0 passes the source to its
 * youTubePlayerInitListener. Kind 1 calls onReady, and any other kind onPlayerUpdate, on every
 * listener, each with the source's instance.
 */
package app.player

import youtube.bridge.EventSource

class PlayerEventTask(private val owner: PlayerHolder, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val source = owner.source as EventSource
                // lateinit: throws if the init listener was never set
                val l = source.youTubePlayerInitListener
                l.invoke(source)
            }
            1 -> {
                for (listener in (owner.source as EventSource).listeners) {
                    listener.onReady((owner.source as EventSource).instance)
                }
            }
            else -> {
                for (listener in (owner.source as EventSource).listeners) {
                    listener.onPlayerUpdate((owner.source as EventSource).instance)
                }
            }
        }
    }
}
