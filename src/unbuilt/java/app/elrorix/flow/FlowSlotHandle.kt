/*
 * Clears its own entry from the channel's slot ring when a() runs, under the channel lock, and
 * leaves it alone if the index is below the head or another entry holds that slot.
 */
package app.elrorix.flow

import t8.V
import t8.m_2

class FlowSlotHandle(
    val channel: Channel,
    val index: Long,
    val slot: Any?,
    val cc: m_2<*>,
) : V {
    override fun a() {
        val ch = channel
        synchronized(ch) {
            if (index < ch.headIndex()) return
            val slots = ch.slots!!
            if (slots[(index.toInt()) and (slots.size - 1)] !== this) return
            ChannelFactory.setSlot(slots, index, ChannelFactory.EMPTY_SLOT)
            ch.onSlotCleared()
        }
    }
}
