/*
 * Keeps the state for a suspending ValueStore.readValue call: a store, a receiver, a flag, the
 * last result and a step label. Resuming records the result, sets the sign bit and re-enters
 * readValue.
 */
package coroutine.state;

public final class ValueContinuation extends d8.c_2 {
    public ValueStore first;
    public Receiver receiver;
    public boolean second;
    public Object result;
    public int label;
    public final ValueStore outer;

    public ValueContinuation(ValueStore outer, d8.c_2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override // d8.c_2
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return outer.readValue(null, this);
    }
}
