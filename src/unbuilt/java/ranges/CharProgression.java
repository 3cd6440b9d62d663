/*
 * A progression of chars with a step fixed at 1. Iteration runs from first to last through
 * CharProgressionIterator.
 */
package ranges;

import java.util.Iterator;

import markers.CollectionMarker;

import org.jetbrains.annotations.NotNull;

import progression.ProgressionUtil;

public abstract class CharProgression implements Iterable, CollectionMarker {

    @NotNull
    public static final CharProgressionCompanion Companion = new CharProgressionCompanion(null);
    public final char first;
    public final char last;
    public final int step = 1;

    public CharProgression(char start, char endInclusive) {
        this.first = start;
        // last is computed by ProgressionUtil with step 1 instead of being stored as given, so the
        // iterator's end comes from that helper.
        this.last = (char) ProgressionUtil.getProgressionLastElement(start, endInclusive, 1);
    }

    @Override
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
