/*
 * Finds the four corners of a dark region in a BitMatrix. It starts from a small square around a
 * centre point and grows that rectangle one side at a time until no border line holds a black
 * pixel. It then walks short diagonals inward from each corner of the rectangle to the nearest
 * black pixel. NotFoundException is thrown when the starting square or the grown rectangle reaches
 * the image edge, or when any corner search finds nothing. hasBlackInRange drives the growth and
 * findBlackPoint drives the corner search.
 */
package app.qrcode;

import barcode.NotFoundException;
import barcode.ResultPoint;

import barcodecommon.BitMatrix;

import app.adblock.util.MathUtils;

public final class QrCodeLocator {
    public final BitMatrix image;
    public final int width;
    public final int height;
    /**
     * left, right, top and bottom bound the starting square; findCorners copies them and grows the
     * copies.
     */
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public QrCodeLocator(BitMatrix image, int blackPointCorrection, int centerX, int centerY) throws NotFoundException {
        this.image = image;
        this.height = image.height;
        this.width = image.width;
        // Half the given size. With the default of 10 on a 100x80 image, the centre (50,40) gives
        // left 45, right 55, top 35 and bottom 45.
        int moduleSize = blackPointCorrection / 2;
        this.left = centerX - moduleSize;
        this.right = centerX + moduleSize;
        this.top = centerY - moduleSize;
        this.bottom = centerY + moduleSize;

        // The square must lie strictly inside the image, so bottom and right must be at most
        // height-1 and width-1.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.INSTANCE;
        }
    }

    public QrCodeLocator(BitMatrix image) throws NotFoundException {
        this(image, 10, image.width / 2, image.height / 2);
    }

    public final ResultPoint[] findCorners() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean sizeExceeded = false;
        boolean foundOnRight = false;
        boolean foundOnBottom = false;
        boolean foundOnLeft = false;
        boolean foundOnTop = false;
        boolean foundOnBorder = true;
        // Grow the rectangle side by side until none of its borders touches a black point
        while (foundOnBorder) {
            foundOnBorder = false;
            boolean rightHasBlack = true;
            while ((rightHasBlack || !foundOnRight) && right < this.width) {
                rightHasBlack = hasBlackInRange(top, bottom, right, false);
                if (rightHasBlack) {
                    right++;
                    foundOnRight = true;
                    foundOnBorder = true;
                } else if (!foundOnRight) {
                    right++;
                }
            }
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }
            boolean bottomHasBlack = true;
            while ((bottomHasBlack || !foundOnBottom) && bottom < this.height) {
                bottomHasBlack = hasBlackInRange(left, right, bottom, true);
                if (bottomHasBlack) {
                    bottom++;
                    foundOnBottom = true;
                    foundOnBorder = true;
                } else if (!foundOnBottom) {
                    bottom++;
                }
            }
            if (bottom >= this.height) {
                sizeExceeded = true;
                break;
            }
            boolean leftHasBlack = true;
            while ((leftHasBlack || !foundOnLeft) && left >= 0) {
                leftHasBlack = hasBlackInRange(top, bottom, left, false);
                if (leftHasBlack) {
                    left--;
                    foundOnLeft = true;
                    foundOnBorder = true;
                } else if (!foundOnLeft) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topHasBlack = true;
            while ((topHasBlack || !foundOnTop) && top >= 0) {
                topHasBlack = hasBlackInRange(left, right, top, true);
                if (topHasBlack) {
                    top--;
                    foundOnBorder = true;
                    foundOnTop = true;
                } else if (!foundOnTop) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }
        // Touching any image edge means the region could not be enclosed.
        if (sizeExceeded) {
            throw NotFoundException.INSTANCE;
        }
        // The rectangle's width caps the diagonal length for all four corner searches.
        int distance = right - left;
        ResultPoint resultPointFindBlackPoint = null;
        ResultPoint resultPointFindBlackPoint2 = null;
        // Bottom-left corner: diagonals of growing length i cut the corner from (left, bottom-i)
        // to (left+i, bottom) until one hits black.
        for (int i12 = 1; resultPointFindBlackPoint2 == null && i12 < distance; i12++) {
            resultPointFindBlackPoint2 = findBlackPoint(left, bottom - i12, left + i12, bottom);
        }
        if (resultPointFindBlackPoint2 == null) {
            throw NotFoundException.INSTANCE;
        }
        ResultPoint resultPointFindBlackPoint3 = null;
        // Top-left corner, searched the same way.
        for (int i13 = 1; resultPointFindBlackPoint3 == null && i13 < distance; i13++) {
            resultPointFindBlackPoint3 = findBlackPoint(left, top + i13, left + i13, top);
        }
        if (resultPointFindBlackPoint3 == null) {
            throw NotFoundException.INSTANCE;
        }
        ResultPoint resultPointFindBlackPoint4 = null;
        // Top-right corner.
        for (int i14 = 1; resultPointFindBlackPoint4 == null && i14 < distance; i14++) {
            resultPointFindBlackPoint4 = findBlackPoint(right, top + i14, right - i14, top);
        }
        if (resultPointFindBlackPoint4 == null) {
            throw NotFoundException.INSTANCE;
        }
        // Bottom-right corner.
        for (int i15 = 1; resultPointFindBlackPoint == null && i15 < distance; i15++) {
            resultPointFindBlackPoint = findBlackPoint(right, bottom - i15, right - i15, bottom);
        }
        if (resultPointFindBlackPoint == null) {
            throw NotFoundException.INSTANCE;
        }
        float x = resultPointFindBlackPoint.x;
        float x2 = resultPointFindBlackPoint2.x;
        float x3 = resultPointFindBlackPoint4.x;
        float x4 = resultPointFindBlackPoint3.x;
        float y = resultPointFindBlackPoint.y;
        float y2 = resultPointFindBlackPoint2.y;
        float y3 = resultPointFindBlackPoint4.y;
        float y4 = resultPointFindBlackPoint3.y;
        // The output order is top-left, bottom-left, top-right, bottom-right. Each point is
        // shifted by one pixel, and the shift directions depend on whether the bottom-right point
        // lies left of the image's horizontal centre.
        return x < this.width / 2.0f ? new ResultPoint[]{new ResultPoint(x4 - 1.0f, y4 + 1.0f), new ResultPoint(x2 + 1.0f, y2 + 1.0f), new ResultPoint(x3 - 1.0f, y3 - 1.0f), new ResultPoint(x + 1.0f, y - 1.0f)} : new ResultPoint[]{new ResultPoint(x4 + 1.0f, y4 + 1.0f), new ResultPoint(x2 + 1.0f, y2 - 1.0f), new ResultPoint(x3 - 1.0f, y3 + 1.0f), new ResultPoint(x - 1.0f, y - 1.0f)};
    }

    public final ResultPoint findBlackPoint(float startX, float startY, float endX, float endY) {
        // The sample count is the segment length passed through MathUtils.round. When it comes out
        // as 0, nothing is sampled and null is returned.
        int iRound = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
        float f = (float) iRound;
        float f2 = (endX - startX) / f;
        float f3 = (endY - startY) / f;
        // Samples run from the start point and stop before the end point. From (10,20) to (13,16)
        // the length is 5 and the steps are 0.6 and -0.8, giving (10,20), (10.6,19.2) …
        // (12.4,16.8) before rounding.
        for (int i = 0; i < iRound; i++) {
            float f4 = i;
            int iRound2 = MathUtils.round((f4 * f2) + startX);
            int iRound3 = MathUtils.round((f4 * f3) + startY);
            if (this.image.get(iRound2, iRound3)) {
                // Returns the first black pixel along the segment in rounded integer coordinates.
                return new ResultPoint(iRound2, iRound3);
            }
        }
        return null;
    }

    /**
     * Both bounds are inclusive. When horizontal is true, x runs over start..end on row target;
     * otherwise y runs over start..end in column target.
     */
    public final boolean hasBlackInRange(int start, int end, int target, boolean horizontal) {
        if (horizontal) {
            for (int i = start; i <= end; i++) {
                if (this.image.get(i, target)) {
                    return true;
                }
            }
            return false;
        }
        for (int i2 = start; i2 <= end; i2++) {
            if (this.image.get(target, i2)) {
                return true;
            }
        }
        return false;
    }
}
