/*
 * Sizes its child from a painter's intrinsic size and draws that painter scaled and aligned within
 * its bounds. Sizes and offsets travel as longs packing two 32-bit halves: width or x in the high
 * half, height or y in the low half, with sizes stored as float bits. computeScaledSize turns
 * incoming constraints into the child's constraints. It serves measure and, when the painter has
 * an intrinsic size, all four intrinsic queries. draw recomputes the scale against the actual draw
 * size, paints the painter under a temporary translation, then draws the child content on top.
 */
package compose.painter;

import placement.PlaceBlock;

import app.collection.ContentScale;
import app.collection.Measurable;
import app.collection.MeasureResult;
import app.collection.MeasureScope;
import app.collection.Placeable;
import app.collection.ScaleFactors;

import node.ContentDrawScope;
import node.DrawModifier;
import node.IntrinsicMeasureScope;
import node.ViewMode;

import modifier.Alignment;
import modifier.Node;

import geometry.SizeValue;

import graphics.ColorFilterWrapper;

import unit.ConstraintsHelper;
import unit.ConstraintsUtil;

import graphics.painter.Painter;

import drawing.Transform;

import drawscope.DrawContext;

public final class PainterModifierNode extends Node implements ViewMode, DrawModifier {
    public ContentScale contentScale;
    public float alpha;
    public Alignment alignment;
    public ColorFilterWrapper colorFilter;
    public Painter painter;
    /**
     * When false, hasIntrinsicSize reports false. The intrinsic queries then pass straight to the
     * child, and computeScaledSize skips content scaling.
     */
    public boolean sizeToIntrinsics;

    // 9205357640488583168L is the packed "unspecified size" marker; a dimension is finite when its float bits are below +Infinity
    public static boolean hasFiniteHeight(long packed) {
        return !SizeValue.equalsPacked(packed, 9205357640488583168L) && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed & 4294967295L))) & Integer.MAX_VALUE) < 2139095040;
    }

    /**
     * Same finiteness test as hasFiniteHeight, applied to the width float in the high 32 bits. NaN
     * and both infinities fail it.
     */
    public static boolean hasFiniteWidth(long packed) {
        return !SizeValue.equalsPacked(packed, 9205357640488583168L) && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed >> 32))) & Integer.MAX_VALUE) < 2139095040;
    }

    @Override
    public final boolean isValidForMeasure() {
        return false;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        // With an intrinsic size, constraints are built from the given height i and scaled through
        // computeScaledSize. The larger of the result's max width and the child's own minimum is
        // returned.
        return hasIntrinsicSize() ? Math.max(ConstraintsUtil.getMaxWidth(computeScaledSize(ConstraintsHelper.intrinsicConstraints(0, i, 7))), measurable.minIntrinsicWidth(i)) : measurable.minIntrinsicWidth(i);
    }

    public final boolean hasIntrinsicSize() {
        // Compares only against the unspecified marker. A size with one infinite dimension still
        // counts, and the callers fall back per dimension.
        return sizeToIntrinsics && painter.getIntrinsicSize() != 9205357640488583168L;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        return hasIntrinsicSize() ? Math.max(ConstraintsUtil.getMaxHeight(computeScaledSize(ConstraintsHelper.intrinsicConstraints(i, 0, 13))), measurable.minIntrinsicHeight(i)) : measurable.minIntrinsicHeight(i);
    }

    /**
     * Returns the constraints handed to the child. Fixed constraints, or bounded ones without an
     * intrinsic size, are copied from their max width and height with no scaling.
     */
    public final long computeScaledSize(long packed) {
        int bounded = 0;
        boolean fixedSize = ConstraintsUtil.hasFixedWidth(packed) && ConstraintsUtil.hasFixedHeight(packed);
        if (ConstraintsUtil.hasBoundedWidth(packed) && ConstraintsUtil.hasBoundedHeight(packed)) {
            bounded = 1;
        }
        if (!hasIntrinsicSize() && bounded != 0 || fixedSize) {
            return ConstraintsUtil.copyConstraints(packed, ConstraintsUtil.getMaxWidth(packed), 0, ConstraintsUtil.getMaxHeight(packed), 0, 10);
        }
        long intrinsicSize = this.painter.getIntrinsicSize();
        // Each dimension takes the painter's intrinsic value, rounded, when finite, and the max
        // constraint otherwise, then is clamped. For example, intrinsic 100x50 under a 200x200 max
        // gives 100 and 50. An infinite width under the same max gives 200.
        int width = hasFiniteWidth(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize >> 32))) : ConstraintsUtil.getMaxWidth(packed);
        int height = hasFiniteHeight(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize & 4294967295L))) : ConstraintsUtil.getMaxHeight(packed);
        int constrainedWidth = ConstraintsHelper.constrainWidth(width, packed);
        int constrainedHeight = ConstraintsHelper.constrainHeight(height, packed);
        // Width float bits in the high 32 bits, height float bits in the low 32 bits
        long scaledSize = (long) Float.floatToRawIntBits(constrainedWidth) << 32 | Float.floatToRawIntBits(constrainedHeight) & 4294967295L;
        if (hasIntrinsicSize()) {
            // Non-finite intrinsic dimensions are replaced by the constrained ones, so
            // contentScale always gets finite inputs.
            float f2 = !hasFiniteWidth(this.painter.getIntrinsicSize()) ? Float.intBitsToFloat((int) (scaledSize >> 32)) : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize() >> 32));
            float f3 = !hasFiniteHeight(this.painter.getIntrinsicSize()) ? Float.intBitsToFloat((int) (scaledSize & 4294967295L)) : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize() & 4294967295L));
            long sourceSize = (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(f3) & 4294967295L;
            // A zero constrained width or height skips contentScale and yields 0x0, since two zero
            // float halves pack to 0L.
            if (Float.intBitsToFloat((int) (scaledSize >> 32)) == 0.0f || Float.intBitsToFloat((int) (scaledSize & 4294967295L)) == 0.0f) {
                scaledSize = 0L;
            } else {
                scaledSize = ScaleFactors.times(sourceSize, this.contentScale.computeScaleFactor(sourceSize, scaledSize));
            }
        }
        // The scaled size is rounded and clamped again because contentScale may push it outside
        // the incoming bounds.
        return ConstraintsUtil.copyConstraints(packed, ConstraintsHelper.constrainWidth(Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))), packed), 0, ConstraintsHelper.constrainHeight(Math.round(Float.intBitsToFloat((int) (scaledSize & 4294967295L))), packed), 0, 10);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        // The child is measured with the painter-derived constraints, and this node takes exactly
        // the child's measured size.
        Placeable placeable = measurable.measure(computeScaledSize(constraints));
        return MeasureScope.layout(measureScope, placeable.width, placeable.height, new PlaceBlock(placeable, 11));
    }

    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        long intrinsicSize = this.painter.getIntrinsicSize();
        boolean finiteWidth = hasFiniteWidth(intrinsicSize);
        DrawContext drawContext = contentDrawScope.drawContext;
        // As in computeScaledSize, non-finite intrinsic dimensions fall back, here to the draw
        // context's current size.
        float width = finiteWidth ? Float.intBitsToFloat((int) (intrinsicSize >> 32)) : Float.intBitsToFloat((int) (drawContext.getSize() >> 32));
        float height = hasFiniteHeight(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize & 4294967295L)) : Float.intBitsToFloat((int) (drawContext.getSize() & 4294967295L));
        long widthBits = Float.floatToRawIntBits(width);
        long sourceSize = Float.floatToRawIntBits(height) & 4294967295L | widthBits << 32;
        long scaledSize;
        // A draw area of zero width or height draws the painter at 0x0 without asking contentScale
        // for a factor.
        if (Float.intBitsToFloat((int) (drawContext.getSize() >> 32)) == 0.0f || Float.intBitsToFloat((int) (drawContext.getSize() & 4294967295L)) == 0.0f) {
            scaledSize = 0L;
        } else {
            scaledSize = ScaleFactors.times(sourceSize, this.contentScale.computeScaleFactor(sourceSize, drawContext.getSize()));
        }
        Alignment alignment = this.alignment;
        int round = Math.round(Float.intBitsToFloat((int) (scaledSize >> 32)));
        // Both sizes are rounded and packed for alignment, which returns an integer offset of the
        // scaled painter inside the draw area that depends on layout direction.
        long offset = alignment.align(Math.round(Float.intBitsToFloat((int) (scaledSize & 4294967295L))) & 4294967295L | (long) round << 32,
                (long) Math.round(Float.intBitsToFloat((int) (drawContext.getSize() >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int) (drawContext.getSize() & 4294967295L))) & 4294967295L, contentDrawScope.getLayoutDirection());
        float dx = (int) (offset >> 32);
        float dy = (int) (offset & 4294967295L);
        ((Transform) drawContext.drawState.transform).translate(dx, dy);
        // The translation is undone in finally so the shared transform is restored even if
        // painter.draw throws. The child content below is then drawn untranslated.
        try {
            this.painter.draw(contentDrawScope, scaledSize, this.alpha, this.colorFilter);
        } finally {
            ((Transform) drawContext.drawState.transform).translate(-dx, -dy);
        }
        contentDrawScope.drawContent();
    }

    @Override
    public final String toString() {
        Painter painter = this.painter;
        boolean sizeToIntrinsics = this.sizeToIntrinsics;
        Alignment alignment = this.alignment;
        float f = this.alpha;
        ColorFilterWrapper scopedColorFilterWrapper = this.colorFilter;
        StringBuilder sb = new StringBuilder();
        sb.append("PainterModifier(painter=");
        sb.append(painter);
        sb.append(", sizeToIntrinsics=");
        sb.append(sizeToIntrinsics);
        sb.append(", alignment=");
        sb.append(alignment);
        sb.append(", alpha=");
        sb.append(f);
        sb.append(", colorFilter=");
        sb.append(scopedColorFilterWrapper);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        // Same pattern as minIntrinsicWidth but using the child's max intrinsic width. The height
        // queries pass width i instead.
        return hasIntrinsicSize() ? Math.max(ConstraintsUtil.getMaxWidth(computeScaledSize(ConstraintsHelper.intrinsicConstraints(0, i, 7))), measurable.maxIntrinsicWidth(i)) : measurable.maxIntrinsicWidth(i);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        return hasIntrinsicSize() ? Math.max(ConstraintsUtil.getMaxHeight(computeScaledSize(ConstraintsHelper.intrinsicConstraints(i, 0, 13))), measurable.maxIntrinsicHeight(i)) : measurable.maxIntrinsicHeight(i);
    }
}
