/*
 * Extends Sink and WritableByteChannel, and its writes return the same interface so calls can be
 * chained.
 */
package G8;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeUtf8(String string);

    BufferedSink j(int value);
}
