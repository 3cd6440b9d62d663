/*
 * Each instance gets its own channel from ChannelFactory and wraps it in a SharedFlow that is
 * built from that same channel.
 */
package app.channel;

import app.elrorix.flow.Channel;
import app.elrorix.flow.ChannelFactory;
import app.elrorix.flow.SharedFlow;

public final class ChannelHolder {
    public final Channel channel = ChannelFactory.create(0, 1, null, 5);
    public final SharedFlow flow = new SharedFlow(channel);
}
