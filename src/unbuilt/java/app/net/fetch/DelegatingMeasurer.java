/*
 * Wraps a measure policy in a state object and forwards each of the four measuring calls to
 * whatever policy that state currently holds.
 */
package app.net.fetch;

import app.shared.BooleanState;
import app.shared.ComposeStates;
import measure.MeasurePolicy;
import units.Constraints;
import units.DensityScope;

/**
 * Forwards every call to the {@link MeasurePolicy} held in {@link #delegate}.
 */
public final class DelegatingMeasurer
implements MeasurePolicy {
    /**
     * Read fresh on every call, so replacing the held value changes later measurements; the value
     * must be a MeasurePolicy or the cast fails.
     */
    public final BooleanState delegate;

    public DelegatingMeasurer(MeasurePolicy original) {
        this.delegate = ComposeStates.state((Object)original);
    }

    @Override
    public final int measureWidth(DensityScope scope, Constraints constraints) {
        return ((MeasurePolicy)this.delegate.getValue()).measureWidth(scope, constraints);
    }

    @Override
    public final int measureHeight(DensityScope scope, Constraints constraints) {
        return ((MeasurePolicy)this.delegate.getValue()).measureHeight(scope, constraints);
    }

    @Override
    public final int intrinsicWidth(DensityScope scope) {
        return ((MeasurePolicy)this.delegate.getValue()).intrinsicWidth(scope);
    }

    @Override
    public final int intrinsicHeight(DensityScope scope) {
        return ((MeasurePolicy)this.delegate.getValue()).intrinsicHeight(scope);
    }
}
