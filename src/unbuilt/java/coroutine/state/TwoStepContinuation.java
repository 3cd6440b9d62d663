/*
 * Keeps the state for a suspending ValueStore.writeValue call: four saved values, the last result
 * and a step label. On resume it records the result, sets the label's sign bit and calls
 * writeValue again.
 */
package coroutine.state;

import G8.E_2;

public final class TwoStepContinuation extends d8.c_2 {
    public ValueStore first;
    public Object second;
    public E_2 third;
    public Object fourth;
    public Object result;
    public int label;
    public final ValueStore outer;

    public TwoStepContinuation(ValueStore outer, d8.c_2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override // d8.c_2
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return outer.writeValue(null, this);
    }
}
