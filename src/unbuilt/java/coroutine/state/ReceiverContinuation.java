/*
 * Keeps the state for a suspending Receiver.receive call: two saved values, the last result and a
 * step label. On resume it stores the result, sets the label's sign bit and re-enters receive.
 */
package coroutine.state;

import G8.I_2;

public final class ReceiverContinuation extends d8.c_2 {
    public Object first;
    public final Receiver outer;
    public I_2 second;
    public Object result;
    public int label;

    public ReceiverContinuation(Receiver outer, d8.c_2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override // d8.c_2
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Receiver.receive(outer, this);
    }
}
