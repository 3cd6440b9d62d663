/*
 * Closes one of two things, chosen by constructor. The no-argument form starts detached, and its
 * close only succeeds while b holds a Buffer, clearing b so a second close throws. The other form
 * stores an X2.c_2 and closes it on every call.
 */
package G8;

import java.io.Closeable;

public final class h_2 implements Closeable {
    /** 0 detaches from a buffer, 1 closes the wrapped resource. */
    public final int a;

    public Closeable b;

    @Override
    public final void close() {
        switch (a) {
            case 0: {
                Buffer buffer = (Buffer) b;
                if (buffer == null) {
                    throw new IllegalStateException("not attached to a buffer");
                }
                // Clearing b means a repeated close fails with the IllegalStateException above
                // instead of silently passing.
                b = null;
                return;
            }
            default: {
                ((X2.c_2) b).close();
                return;
            }
        }
    }

    public h_2(X2.c_2 b) {
        a = 1;
        this.b = b;
    }

    public h_2() {
        a = 0;
    }
}
