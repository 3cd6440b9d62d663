/*
 * Iterates ints from first toward last by step, returning last itself.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.N_2;

public final class IntProgressionIterator extends N_2 {
    public final int step;
    public final int last;
    public boolean hasNextValue;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        super(0);
        this.step = step;
        this.last = last;
        boolean hasNext = false;
        if (step > 0) {
            if (first <= last) {
                hasNext = true;
            }
        } else if (first >= last) {
            hasNext = true;
        }
        this.hasNextValue = hasNext;
        // When the direction of step cannot reach last, the iterator starts exhausted.
        this.next = hasNext ? first : last;
    }

    @Override
    public final int a() {
        int value = this.next;
        // Iteration ends only when next equals last exactly. For example, first 1, last 5, step 2
        // yields 1, 3, 5. Calling again after that throws NoSuchElementException.
        if (value == this.last) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }
}
