/*
 * Contract for a byte consumer: write takes byteCount bytes from a Buffer, and it adds flush,
 * close and a Timeout.
 */
package G8;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives a stream of bytes.
 */
public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
