/*
 * Transformer2 with two modes chosen by kind. Kind 0, shared as IDENTITY, returns the incoming x_2
 * itself. Any other kind pulls a ByteBuffer out of the value and returns a new C_2 over its bytes.
 * Neither mode reads density.
 */
package media.transform;

import A6.u_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import l3.j_2;

import n3.x_2;

import u3.C_2;

import y3.f_2;

public final class ReadOnlyBufferTransform implements Transformer2 {
    public static final ReadOnlyBufferTransform IDENTITY = new ReadOnlyBufferTransform(0);
    public final int kind;

    public ReadOnlyBufferTransform(int i) {
        this.kind = i;
    }

    @Override // media.transform.Transformer2
    public final x_2 transform(x_2 viewState, j_2 density) {
        switch (this.kind) {
            case 0:
                return viewState;
            default:
                // Each cast in this chain throws ClassCastException if viewState does not hold
                // those types. The read-only view keeps transform from writing through to the
                // source buffer.
                ByteBuffer buffer = ((f_2) ((y3.b_2) viewState.get()).a.b).a.d.asReadOnlyBuffer();
                // static read kept for class initialization
                AtomicReference bufferRef = H3.b_2.a;
                u_2 safeArray;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    safeArray = new u_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
                } else {
                    safeArray = null;
                }
                byte[] data;
                if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.length) {
                    data = buffer.array();
                } else {
                    // copy the whole buffer from its start
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    data = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(data);
                }
                return new C_2(data);
        }
    }
}
