/*
 * Keeps the state for a suspending ChainedProcessor.process call: three saved values, the last
 * result and a step label. On resume it stores the result and calls process again with itself.
 */
package coroutine.state;

import G8.H_2;
import G8.z_2;

public final class ChainedContinuation extends d8.c_2 {
    public z_2 first;
    public z_2 second;
    public H_2 third;
    public Object result;
    public int label;
    public final ChainedProcessor outer;

    public ChainedContinuation(ChainedProcessor outer, d8.c_2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override // d8.c_2
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so the lower bits holding the step number are unchanged.
        this.label |= Integer.MIN_VALUE;
        return outer.process(null, this);
    }
}
