/*
 * Supplies the density, packed size and layout direction used for drawing.
 */
package compose.painter;

import unit.DensityScope;
import unit.LayoutDirection;

public interface DensitySizeProvider {
    DensityScope getDensity();

    long getSize();

    LayoutDirection getLayoutDirection();
}
