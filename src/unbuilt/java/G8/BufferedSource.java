/*
 * Extends Source and ReadableByteChannel with calls that decode a string in a given Charset,
 * request a byte count, expose an InputStream and select among Options.
 */
package G8;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer h();

    String readString(Charset charset);

    boolean request(long byteCount);

    InputStream inputStream();

    long l(H_2 value);

    int select(Options options);
}
