/*
 * Turns a binarised image into a Data Matrix Result in one of two ways. With the PURE_BARCODE hint
 * it assumes an axis-aligned symbol, measures the module size from the top-left black run and
 * samples one pixel per module. Otherwise MatrixDetector finds four corners, transition counts
 * along the edges identify the solid border, the fourth corner is re-estimated, and GridSampler
 * warps the grid through a perspective transform. Both paths feed the shared MatrixDecoder and
 * wrap its text, raw bytes, byte segments and error-correction level into the Result.
 */
package app.barcode;

import app.decoding.MatrixDecoder;
import app.geometry.RectangleDetector;
import app.net.fetch.MatrixDetector;
import app.shared.DecodedResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * Reads Data Matrix codes, either from a pure (unrotated, bordered) image or by
 * locating the symbol's corners first.
 */
public final class DataMatrixReader implements Reader {

    /**
     * Used as the result points on the pure path, where no corner positions are located.
     */
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    /**
     * One decoder instance is reused by every decode call, and reset() leaves it untouched.
     */
    public final MatrixDecoder decoder = new MatrixDecoder(9);

    @Override
    public final Result decode(BinaryBitmap image, EnumMap hints)
            throws ChecksumException, FormatException, NotFoundException {
        MatrixDecoder decoder = this.decoder;
        DecodedResult decoderResult;
        ResultPoint[] points;
        // Null hints, or hints without PURE_BARCODE, take the detection path.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = image.getBlackMatrix();
            int[] leftTopBlack = bits.getTopLeftOnBit();
            int[] rightBottomBlack = bits.getBottomRightOnBit();
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // The first run of black pixels in the top row gives the module size.
            int scanX = leftTopBlack[0];
            // Walks right from the top-left black pixel to the first white pixel. Reaching the
            // image width without finding one means there is no usable border.
            int scanY = leftTopBlack[1];
            int width;
            while (true) {
                width = bits.getWidth();
                if (scanX >= width || !bits.get(scanX, scanY)) {
                    break;
                }
                scanX++;
            }
            if (scanX == width) {
                throw NotFoundException.getNotFoundInstance();
            }
            int left = leftTopBlack[0];
            // Example: a top-left black pixel at (10,10) and the first white pixel at x=14 give a
            // module size of 4.
            int moduleSize = scanX - left;
            if (moduleSize == 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            // Continuing the example, a bottom-right black pixel at (49,49) gives (49-10+1)/4 = 10
            // modules each way. The width uses left before the half-module nudge below is applied.
            int matrixWidth = (rightBottomBlack[0] - left + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Shifting by half a module puts each sample in the middle of a module: with size 4,
            // the samples fall at 12, 16, 20 and so on.
            int nudge = moduleSize / 2;
            top += nudge;
            left += nudge;

            BitMatrix newBits = new BitMatrix(matrixWidth, matrixHeight);
            for (int y = 0; y < matrixHeight; y++) {
                int iOffset = y * moduleSize + top;
                for (int x = 0; x < matrixWidth; x++) {
                    if (bits.get(x * moduleSize + left, iOffset)) {
                        newBits.set(x, y);
                    }
                }
            }

            decoderResult = decoder.decode(newBits);
            points = EMPTY_POINTS;
        } else {
            BitMatrix bits = image.getBlackMatrix();
            MatrixDetector detector = new MatrixDetector(bits);
            ResultPoint[] corners = ((RectangleDetector) detector.rectangleDetector).detect();
            // The detector's indices 3 and 2 are swapped into pointC and pointD, and the edges
            // below are taken in the order A-B, B-C, C-D, D-A.
            ResultPoint pointA = corners[0];
            ResultPoint pointB = corners[1];
            ResultPoint pointC = corners[3];
            ResultPoint pointD = corners[2];
            int transitionsAB = detector.transitionsBetween(pointA, pointB);
            int transitionsBC = detector.transitionsBetween(pointB, pointC);
            int transitionsCD = detector.transitionsBetween(pointC, pointD);
            int transitionsDA = detector.transitionsBetween(pointD, pointA);

            // Rotate so that the side with the fewest transitions (a solid edge) comes first.
            ResultPoint[] solid = {pointD, pointA, pointB, pointC};
            // transitionsAB, and later transitionsCD, carry the running minimum. Whichever edge
            // has the fewest transitions ends up between solid[1] and solid[2]. On a tie the
            // earlier edge wins, because each test uses a strict greater-than.
            if (transitionsAB > transitionsBC) {
                solid[0] = pointA;
                solid[1] = pointB;
                solid[2] = pointC;
                solid[3] = pointD;
                transitionsAB = transitionsBC;
            }
            if (transitionsAB > transitionsCD) {
                solid[0] = pointB;
                solid[1] = pointC;
                solid[2] = pointD;
                solid[3] = pointA;
            } else {
                transitionsCD = transitionsAB;
            }
            if (transitionsCD > transitionsDA) {
                solid[0] = pointC;
                solid[1] = pointD;
                solid[2] = pointA;
                solid[3] = pointB;
            }

            // Pick which of the two solid edges meets the first one.
            ResultPoint solidA = solid[0];
            ResultPoint solidB = solid[1];
            ResultPoint solidC = solid[2];
            ResultPoint solidD = solid[3];
            // In Java, + binds tighter than <<, so this is (transitions + 1) * 4; every shift
            // amount below uses the same form.
            int edgeShift = detector.transitionsBetween(solidA, solidD) + 1 << 2;
            ResultPoint shiftedB = MatrixDetector.shiftPoint(solidB, solidC, edgeShift);
            ResultPoint shiftedC = MatrixDetector.shiftPoint(solidC, solidB, edgeShift);
            // The order is kept when the shifted solidB sees fewer transitions to solidA than the
            // shifted solidC sees to solidD; otherwise it is rotated by one. After this, solid[1]
            // is treated as the corner where the solid edges meet, and solid[3] as the corner to
            // re-estimate.
            if (detector.transitionsBetween(shiftedB, solidA) < detector.transitionsBetween(shiftedC, solidD)) {
                solid[0] = solidA;
                solid[1] = solidB;
                solid[2] = solidC;
                solid[3] = solidD;
            } else {
                solid[0] = solidB;
                solid[1] = solidC;
                solid[2] = solidD;
                solid[3] = solidA;
            }

            // Estimate the fourth corner from the two solid edges.
            ResultPoint topLeft = solid[0];
            ResultPoint bottomLeft = solid[1];
            ResultPoint bottomRight = solid[2];
            ResultPoint topRight = solid[3];
            int transitionsTop = detector.transitionsBetween(topLeft, topRight);
            ResultPoint leftShifted = MatrixDetector.shiftPoint(topLeft, bottomLeft,
                    detector.transitionsBetween(bottomLeft, topRight) + 1 << 2);
            ResultPoint rightShifted = MatrixDetector.shiftPoint(bottomRight, bottomLeft, transitionsTop + 1 << 2);
            int transitionsLeft = detector.transitionsBetween(leftShifted, topRight);
            int transitionsRight = detector.transitionsBetween(rightShifted, topRight);
            float bottomRightX = bottomRight.getX();
            float bottomLeftX = bottomLeft.getX();
            float stepsLeft = transitionsLeft + 1;
            float topRightX = topRight.getX();
            float bottomRightY = bottomRight.getY();
            float bottomLeftY = bottomLeft.getY();
            float topRightY = topRight.getY();
            // Two guesses for the fourth corner each move topRight by one module step, one along
            // the bottom edge and one along the left edge. Example: bottomLeft (0,100),
            // bottomRight (100,100), topRight (95,5) and 19 transitions give a step of 100/20 = 5,
            // so the first guess is (100,5).
            ResultPoint candidateTopRight = new ResultPoint((bottomRightX - bottomLeftX) / stepsLeft + topRightX,
                    (bottomRightY - bottomLeftY) / stepsLeft + topRightY);
            float deltaX = topLeft.getX() - bottomLeftX;
            float stepsRight = transitionsRight + 1;
            float otherY = (topLeft.getY() - bottomLeftY) / stepsRight + topRightY;
            ResultPoint otherTopRight = new ResultPoint(deltaX / stepsRight + topRightX, otherY);
            // If only one guess lies inside the image, that one is used. If neither does, the
            // corner becomes null and NotFoundException follows.
            if (!detector.isValid(candidateTopRight)) {
                if (!detector.isValid(otherTopRight)) {
                    candidateTopRight = null;
                } else {
                    candidateTopRight = otherTopRight;
                }
            } else if (detector.isValid(otherTopRight)) {
                // When both guesses are inside the image, the first is kept only if its summed
                // transitions to the two shifted points are strictly greater; a tie goes to the
                // second.
                int firstLeft = detector.transitionsBetween(leftShifted, candidateTopRight);
                int firstSum = detector.transitionsBetween(rightShifted, candidateTopRight) + firstLeft;
                int secondLeft = detector.transitionsBetween(leftShifted, otherTopRight);
                if (firstSum <= detector.transitionsBetween(rightShifted, otherTopRight) + secondLeft) {
                    candidateTopRight = otherTopRight;
                }
            }
            solid[3] = candidateTopRight;
            if (candidateTopRight == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Move the corners to the centers of the outer modules.
            ResultPoint cornerA = solid[0];
            ResultPoint cornerB = solid[1];
            ResultPoint cornerC = solid[2];
            int dimensionH = detector.transitionsBetween(cornerA, candidateTopRight) + 1;
            ResultPoint shiftedA = MatrixDetector.shiftPoint(cornerA, cornerB,
                    detector.transitionsBetween(cornerC, candidateTopRight) + 1 << 2);
            ResultPoint shiftedCorner = MatrixDetector.shiftPoint(cornerC, cornerB, dimensionH << 2);
            int transitionsV = detector.transitionsBetween(shiftedA, candidateTopRight);
            int dimensionV = transitionsV + 1;
            int transitionsH = detector.transitionsBetween(shiftedCorner, candidateTopRight);
            int dimensionHEven = transitionsH + 1;
            // Odd dimensions are raised to the next even number: 10 transitions give 11, which
            // becomes 12, while 9 transitions give 10, which stays.
            int evenV = (dimensionV & 1) == 1 ? transitionsV + 2 : dimensionV;
            int evenH = (dimensionHEven & 1) == 1 ? transitionsH + 2 : dimensionHEven;
            ResultPoint[] centers = new ResultPoint[4];
            // The corners are pushed out from their average point, then pulled inward along both
            // edges by the even dimension times 4.
            float centerX = (cornerA.getX() + cornerB.getX() + cornerC.getX() + candidateTopRight.getX()) / 4.0F;
            float centerY = (cornerA.getY() + cornerB.getY() + cornerC.getY() + candidateTopRight.getY()) / 4.0F;
            ResultPoint movedA = MatrixDetector.moveAway(cornerA, centerX, centerY);
            ResultPoint movedB = MatrixDetector.moveAway(cornerB, centerX, centerY);
            ResultPoint movedC = MatrixDetector.moveAway(cornerC, centerX, centerY);
            ResultPoint movedD = MatrixDetector.moveAway(candidateTopRight, centerX, centerY);
            int shiftH = evenH << 2;
            ResultPoint movedAShifted = MatrixDetector.shiftPoint(movedA, movedB, shiftH);
            int shiftV = evenV << 2;
            centers[0] = MatrixDetector.shiftPoint(movedAShifted, movedD, shiftV);
            centers[1] = MatrixDetector.shiftPoint(MatrixDetector.shiftPoint(movedB, movedA, shiftH), movedC, shiftV);
            centers[2] = MatrixDetector.shiftPoint(MatrixDetector.shiftPoint(movedC, movedD, shiftH), movedB, shiftV);
            centers[3] = MatrixDetector.shiftPoint(MatrixDetector.shiftPoint(movedD, movedC, shiftH), movedA, shiftV);

            // Sample the grid, forcing a square symbol when both sides are close in size.
            ResultPoint center0 = centers[0];
            ResultPoint center1 = centers[1];
            ResultPoint center2 = centers[2];
            ResultPoint center3 = centers[3];
            int transitionsTopEdge = detector.transitionsBetween(center0, center3);
            int dimensionTop = transitionsTopEdge + 1;
            int transitionsRightEdge = detector.transitionsBetween(center2, center3);
            int dimensionRight = transitionsRightEdge + 1;
            if ((dimensionTop & 1) == 1) {
                dimensionTop = transitionsTopEdge + 2;
            }
            if ((dimensionRight & 1) == 1) {
                dimensionRight = transitionsRightEdge + 2;
            }
            // Sizes within a 7:4 ratio of each other are treated as a square, and both are set to
            // the larger one. For example, 12 and 14 become 14 by 14, while 10 and 24 stay
            // rectangular.
            if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
                dimensionTop = Math.max(dimensionTop, dimensionRight);
                dimensionRight = dimensionTop;
            }
            // The transform maps (0.5,0.5) to center0, (maxX,0.5) to center3, (maxX,maxY) to
            // center2 and (0.5,maxY) to center1. So dimensionTop is the sampled width and
            // dimensionRight is the sampled height.
            float maxX = dimensionTop - 0.5F;
            float maxY = dimensionRight - 0.5F;
            float center1X = center1.getX();
            BitMatrix sampled = GridSampler.getInstance().sampleGrid(bits, dimensionTop, dimensionRight,
                    PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F, maxX, 0.5F, maxX, maxY, 0.5F, maxY,
                            center0.getX(), center0.getY(), center3.getX(), center3.getY(), center2.getX(),
                            center2.getY(), center1X, center1.getY()));
            // The reported points follow index order 0 to 3, not the order passed to the
            // transform.
            points = new ResultPoint[]{center0, center1, center2, center3};
            decoderResult = decoder.decode(sampled);
        }
        BarcodeFormat format = BarcodeFormat.DATA_MATRIX;
        String text = decoderResult.text;
        byte[] rawBytes = (byte[]) decoderResult.rawBytes;
        Result result = new Result(text,
                rawBytes,
                points,
                format);
        // Byte segments and the error-correction level are attached as metadata only when the
        // decoder supplied them.
        ArrayList byteSegments = (ArrayList) decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = (String) decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * Nothing is cleared here; the only state is the shared decoder.
     */
    @Override
    public final void reset() {
        // do nothing
    }
}
