package G8;

import java.io.Closeable;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable {
    /**
     * Returns the count of bytes moved into sink, or -1 once this source is exhausted.
     */
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
