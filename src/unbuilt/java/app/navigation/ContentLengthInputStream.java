/*
 * Wraps a response body stream and counts the bytes consumed by reads and skips. When a read
 * reports end of stream, it compares that count with the Content-Length header of the
 * HttpURLConnection held in response.target. If the body came up short, it throws IOException.
 */
package app.navigation;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ContentLengthInputStream extends FilterInputStream {
    public final DeepLinkNavigator response;
    public long bytesRead = 0;

    public ContentLengthInputStream(DeepLinkNavigator response, InputStream inputStream) {
        super(inputStream);
        this.response = response;
    }

    // Fails when the stream ended before the advertised Content-Length was read.
    public void checkContentLength() throws IOException {
        String contentLengthStr = ((HttpURLConnection) this.response.target).getHeaderField("Content-Length");
        // A missing header gives -1 and skips the check; a non-numeric header makes parseLong
        // throw NumberFormatException.
        long contentLength = contentLengthStr == null ? -1 : Long.parseLong(contentLengthStr);
        if (contentLength != -1) {
            long bytesRead = this.bytesRead;
            // Example: Content-Length 1000 with 600 bytes read throws, but a count of 0 never
            // throws, so a completely empty body passes.
            if (bytesRead != 0 && bytesRead < contentLength) {
                throw new IOException("Connection closed prematurely: bytesRead = " + this.bytesRead + ", Content-Length = " + contentLength);
            }
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int result = this.in.read(b, off, len);
        if (result == -1) {
            checkContentLength();
        } else {
            this.bytesRead += (long) result;
        }
        return result;
    }

    @Override
    public long skip(long skip) throws IOException {
        long result = this.in.skip(skip);
        // Skipped bytes count as consumed so the total can still be compared with the header.
        this.bytesRead += result;
        return result;
    }

    @Override
    public int read() throws IOException {
        int result = this.in.read();
        if (result == -1) {
            checkContentLength();
        } else {
            this.bytesRead++;
        }
        return result;
    }
}
