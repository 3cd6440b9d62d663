/*
 * Provides fixed fallback drawing parameters through a shared INSTANCE. The density is built from
 * 1.0 and 1.0, the layout direction is left-to-right, and the size is the packed unspecified
 * marker. None of these values depend on any state.
 */
package compose.painter;

import unit.DensityScope;
import unit.LayoutDirection;
import unit.SimpleDensity;

public final class EmptyPainter implements DensitySizeProvider {
    public static final EmptyPainter INSTANCE = new EmptyPainter();
    public static final LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public static final SimpleDensity density = new SimpleDensity(1.0F, 1.0F);

    @Override
    public final DensityScope getDensity() {
        return density;
    }

    // Packed value marking an unspecified size
    @Override
    public final long getSize() {
        return 9205357640488583168L;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
