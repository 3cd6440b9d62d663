/*
 * Adapts a t8.G_2 delegate to Listener. close and dispose2 behave identically, and init does
 * nothing.
 */
package app.shared;

public final class ListenerAdapter implements Listener {
    public final t8.G_2 delegate;

    public ListenerAdapter(t8.G_2 delegate) {
        this.delegate = delegate;
    }

    @Override // app.shared.Listener
    public void close() {
        t8.G_2 d = this.delegate;
        // A SliderContent delegate is cancelled directly. Any other delegate is passed to t8.J_2.h
        // with a CancellationCause built from 1.
        if (d instanceof SliderContent) {
            ((SliderContent) d).cancel();
        } else {
            t8.J_2.h(d, new CancellationCause(1));
        }
    }

    @Override // app.shared.Listener
    public void dispose2() {
        t8.G_2 d = this.delegate;
        if (d instanceof SliderContent) {
            ((SliderContent) d).cancel();
        } else {
            t8.J_2.h(d, new CancellationCause(1));
        }
    }

    @Override // app.shared.Listener
    public void init() {
    }
}
