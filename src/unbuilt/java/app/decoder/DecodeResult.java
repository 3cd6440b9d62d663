/*
 * Immutable output of one Aztec detection pass; AztecReader reads its points and passes the whole
 * object to AztecDecoder.
 */
package app.decoder;

import common.BitMatrix;

import zxing.ResultPoint;

public final class DecodeResult {
    public final BitMatrix matrix;

    public final ResultPoint[] points;

    public final boolean mirror;

    public final int layers;

    public final int codewordCount;

    public DecodeResult(BitMatrix bitMatrix, ResultPoint[] resultPoints, boolean mirror, int layers, int codewordCount) {
        this.matrix = bitMatrix;
        this.points = resultPoints;
        this.mirror = mirror;
        this.layers = layers;
        this.codewordCount = codewordCount;
    }
}
