/*
 * Okio ForwardingSource that adds up the bytes coming from a wrapped Source. After each read it
 * reports the running total, with the owning factory's progressId, to the listener held by that
 * ProgressClientFactory.
 */
package app.filter;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressSource extends ForwardingSource {
    public final ProgressClientFactory body;
    public int totalBytesRead;

    public ProgressSource(ProgressClientFactory progressClientFactory, Source source) {
        super(source);
        this.body = progressClientFactory;
        this.totalBytesRead = 0;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // At end of stream the read returns -1, which adds 0, so reads of 8192, then 100, then -1
        // report 8192, 8292 and 8292. The long sum is narrowed to int, which keeps only its low 32
        // bits.
        int i = (int) (this.totalBytesRead + (bytesRead == -1 ? 0 : bytesRead));
        this.totalBytesRead = i;
        this.body.listener.onProgress(i, this.body.progressId);
        return bytesRead;
    }
}
