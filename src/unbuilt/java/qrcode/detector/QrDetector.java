package qrcode.detector;

import common.BitMatrix;
import common.GridSampler;
import common.PerspectiveTransform;

import core.NotFoundException;
import core.ResultPoint;

import correction.ErrorCorrectionFields;
import correction.FormatException;

import app.decoder.DecodeResult;

import decoding.ReedSolomonDecoder;

import geometry.BlockGroup;

import app.qrcode.QrCodeLocator;

import app.adblock.util.MathUtils;

/**
 * Locates a square 2D code with a center ring in a binary image and samples its module grid.
 */
public final class QrDetector {
  /**
   * Corner bits of the mode message, one pattern for each of the four rotations.
   */
  public static final int[] MODE_MESSAGE_PATTERNS = {0xEE0, 0x1DC, 0x83B, 0x707};
  /**
   * detect writes compact, nbLayers, nbDataBlocks, nbCenterLayers and shift, and getNbRows reads
   * them. Call getNbRows only after a successful detect.
   */
  public final BitMatrix image;
  public boolean compact;
  public int nbLayers;
  public int nbDataBlocks;
  public int nbCenterLayers;
  public int shift;

  public QrDetector(BitMatrix image) {
    this.image = image;
  }

  /**
   * Scales a quadrilateral about its diagonal midpoints by factor / nbOuterLayers. Corners 0 and
   * 2, and corners 1 and 3, must be opposite. For example, 7 layers with factor 10 lengthen each
   * diagonal by 10/7.
   */
  public static ResultPoint[] expandCorners(ResultPoint[] r, int nbOuterLayers, int factor) {
        ResultPoint[] x = new ResultPoint[4];

        // Each pair of opposite corners is pushed outwards along its diagonal, around the diagonal's midpoint.
        float cornersExpansionFactor = (((float) (factor)) / ((float) ((nbOuterLayers * 2.0f))));
        ResultPoint cornerZero = r[0];
        ResultPoint cornerTwo = r[2];
        float vectorTopBottomX = cornerZero.x - cornerTwo.x;
        float vectorTopBottomY = cornerZero.y - cornerTwo.y;
        float centreTopBottomX = (cornerZero.x + cornerTwo.x) / 2f;
        float centreTopBottomY = (cornerZero.y + cornerTwo.y) / 2f;
        x[0] = new ResultPoint(centreTopBottomX + cornersExpansionFactor * vectorTopBottomX, centreTopBottomY + cornersExpansionFactor * vectorTopBottomY);
        x[2] = new ResultPoint(centreTopBottomX - cornersExpansionFactor * vectorTopBottomX, centreTopBottomY - cornersExpansionFactor * vectorTopBottomY);
        ResultPoint cornerOne = r[1];
        ResultPoint cornerThree = r[3];
        float vectorLeftRightX = cornerOne.x - cornerThree.x;
        float vectorLeftRightY = cornerOne.y - cornerThree.y;
        float centreLeftRightX = (cornerOne.x + cornerThree.x) / 2f;
        float centreLeftRightY = (cornerOne.y + cornerThree.y) / 2f;
        x[1] = new ResultPoint(centreLeftRightX + cornersExpansionFactor * vectorLeftRightX, centreLeftRightY + cornersExpansionFactor * vectorLeftRightY);
        x[3] = new ResultPoint(centreLeftRightX - cornersExpansionFactor * vectorLeftRightX, centreLeftRightY - cornersExpansionFactor * vectorLeftRightY);
        return x;
    }






  /**
   * Throws NotFoundException if the center ring is not 5 or 7 layers, a corner falls outside the
   * image, or no rotation matches. hmirror swaps corners 0 and 2 before the sides are read.
   */
  public final DecodeResult detect(boolean hmirror) throws NotFoundException {


    ResultPoint pCenter, p0, p1, p2, p3;

    // Look for the center ring around the image center first; if it is missing, scan outwards instead.
    try {
      ResultPoint[] pointsFinderCenter = (new QrCodeLocator(image)).findCorners();
      p0 = pointsFinderCenter[0];
      p1 = pointsFinderCenter[1];
      p2 = pointsFinderCenter[2];
      p3 = pointsFinderCenter[3];
    } catch (NotFoundException e) {
      int centerX = image.width / 2;
      int centerY = image.height / 2;

      // Each fallback corner starts 7 pixels diagonally off the center and follows its quadrant's
      // diagonal over pixels reading false.
      p0 = scanToEdge(new BlockGroup(centerX + 7, centerY - 7, 2), false, 1, -1).toResultPoint(); // top right
      p1 = scanToEdge(new BlockGroup(centerX + 7, centerY + 7, 2), false, 1, 1).toResultPoint(); // bottom right
      p2 = scanToEdge(new BlockGroup(centerX - 7, centerY + 7, 2), false, -1, 1).toResultPoint(); // bottom left
      p3 = scanToEdge(new BlockGroup(centerX - 7, centerY - 7, 2), false, -1, -1).toResultPoint(); // top left
    }

    // A pseudo center is the average of the corners found earlier
    int pseudoCenterX = MathUtils.round((p0.x + p3.x + p1.x + p2.x) / 4f);
    int pseudoCenterY = MathUtils.round((p0.y + p3.y + p1.y + p2.y) / 4f);

    try {
      // Try again, this time around the pseudo center
      ResultPoint[] pointsFinderCenter = (new QrCodeLocator(image, 15, pseudoCenterX, pseudoCenterY)).findCorners();
      p0 = pointsFinderCenter[0];
      p1 = pointsFinderCenter[1];
      p2 = pointsFinderCenter[2];
      p3 = pointsFinderCenter[3];
    } catch (NotFoundException e) {
      p0 = scanToEdge(new BlockGroup(pseudoCenterX + 7, pseudoCenterY - 7, 2), false, 1, -1).toResultPoint(); // top right
      p1 = scanToEdge(new BlockGroup(pseudoCenterX + 7, pseudoCenterY + 7, 2), false, 1, 1).toResultPoint(); // bottom right
      p2 = scanToEdge(new BlockGroup(pseudoCenterX - 7, pseudoCenterY + 7, 2), false, -1, 1).toResultPoint(); // bottom left
      p3 = scanToEdge(new BlockGroup(pseudoCenterX - 7, pseudoCenterY - 7, 2), false, -1, -1).toResultPoint(); // top left
    }

    // Refine the pseudo center from the new corners
    pseudoCenterX = MathUtils.round((p0.x + p3.x + p1.x + p2.x) / 4f);
    pseudoCenterY = MathUtils.round((p0.y + p3.y + p1.y + p2.y) / 4f);

    BlockGroup center = new BlockGroup(pseudoCenterX, pseudoCenterY, 2);
    // The center pixel counts as layer 1. The loop adds at most 8 rings.
    nbCenterLayers = 1;

    // The first ring crosses pixels reading true; the color flips after each accepted ring.
    boolean isWhite = true;

    // Corners of the current ring: top right, bottom right, bottom left, top left
    BlockGroup pMin = center;
    BlockGroup pMax1 = pMin;
    BlockGroup pMax2 = pMax1;
    BlockGroup pMax3 = pMax2;

    // Walk outwards ring by ring, alternating colors, while the rings stay square and single-colored
    while (nbCenterLayers < 9) {
      BlockGroup nextMin = scanToEdge(pMin, isWhite, 1, -1);
      BlockGroup nextMax1 = scanToEdge(pMax1, isWhite, 1, 1);
      BlockGroup nextMax2 = scanToEdge(pMax2, isWhite, -1, 1);
      BlockGroup nextMax3 = scanToEdge(pMax3, isWhite, -1, -1);

      // The first two rings are taken without checks. From n = 3, the diagonal should grow by
      // (n+2)/n. For example, a diagonal of 10 at n = 3 should become about 16.7, and 12.5 to 20.8
      // passes.
      if (nbCenterLayers > 2) {
        // the diagonal has to grow in proportion to the number of layers
        double q = MathUtils.distance(nextMax3.x, nextMax3.y, nextMin.x, nextMin.y) * nbCenterLayers
            / (MathUtils.distance(pMax3.x, pMax3.y, pMin.x, pMin.y) * (nbCenterLayers + 2));
        if (q < 0.75 || q > 1.25) {
          break;
        }

        // the sides of the new ring, moved slightly inwards, must all be of one color
        BlockGroup innerMin = new BlockGroup(nextMin.x - 3, nextMin.y + 3, 2);
        BlockGroup innerMax1 = new BlockGroup(nextMax1.x - 3, nextMax1.y - 3, 2);
        BlockGroup innerMax2 = new BlockGroup(nextMax2.x + 3, nextMax2.y - 3, 2);
        BlockGroup innerMax3 = new BlockGroup(nextMax3.x + 3, nextMax3.y + 3, 2);
        int sideColor = transitionsBetween(innerMax3, innerMin);
        if (sideColor == 0
            || transitionsBetween(innerMin, innerMax1) != sideColor
            || transitionsBetween(innerMax1, innerMax2) != sideColor
            || transitionsBetween(innerMax2, innerMax3) != sideColor) {
          break;
        }
      }

      pMin = nextMin;
      pMax1 = nextMax1;
      pMax2 = nextMax2;
      pMax3 = nextMax3;
      isWhite = !isWhite;
      nbCenterLayers++;
    }

    // The walk stops at the first bad ring, so the accepted count decides: 5 means compact and 7
    // means full.
    if (nbCenterLayers != 5 && nbCenterLayers != 7) {
      throw NotFoundException.INSTANCE;
    }

    compact = nbCenterLayers == 5;

    // 0.5f moves each corner to the outer edge of its pixel
    ResultPoint pointAlfa = new ResultPoint(pMin.x + 0.5f, pMin.y - 0.5f);
    ResultPoint pointBravo = new ResultPoint(pMax1.x + 0.5f, pMax1.y + 0.5f);
    ResultPoint pointCharlie = new ResultPoint(pMax2.x - 0.5f, pMax2.y + 0.5f);
    ResultPoint pointDelta = new ResultPoint(pMax3.x - 0.5f, pMax3.y - 0.5f);

    // The measured ring spans 2n-3 layers. Scaling it to 2n places the side lines on the mode
    // message. For n = 5 the factor is 10/7.
    ResultPoint[] result = expandCorners(new ResultPoint[]{pointAlfa, pointBravo, pointCharlie, pointDelta}, 2 * nbCenterLayers - 3, 2 * nbCenterLayers);

    if (hmirror) {
      ResultPoint temp = result[0];
      result[0] = result[2];
      result[2] = temp;
    }

    if (!isPointInImage(result[0]) || !isPointInImage(result[1])
        || !isPointInImage(result[2]) || !isPointInImage(result[3])) {
      throw NotFoundException.INSTANCE;
    }

    // Each side gives 2n samples: 10 when compact, 14 when full.
    int lineCount = 2 * this.nbCenterLayers;
    int[] sides = new int[]{
        sampleLine(result[0], result[1], lineCount),                      // Top.
        sampleLine(result[1], result[2], lineCount),                      // Right.
        sampleLine(result[2], result[3], lineCount),                      // Bottom.
        sampleLine(result[3], result[0], lineCount)                       // Left.
    };

    // Gather the three corner bits of every side and compare them with the known rotations
    int cornerBits = 0;
    // Keeps each side's first two samples and its last one, 3 bits per side, in the order top,
    // right, bottom, left.
    for (int i = 0; i < 4; i++) cornerBits = (cornerBits << 3) + ((sides[i] >> (lineCount - 2) << 1) + (sides[i] & 0x01));
    // Rotates the 12 bits right by one, so each 3-bit group holds the samples around one corner.
    cornerBits = ((cornerBits & 0x01) << 11) + (cornerBits >> 1);
    for (int i = 0; i < 4; ++i) {
      // Up to 2 of the 12 bits may differ. The first matching pattern sets the rotation.
      if ((Integer.bitCount(MODE_MESSAGE_PATTERNS[i] ^ cornerBits)) <= 2) {
        shift = i;
        long modeWord = 0L;
        for (int j = 0; j < 4; j++) {
          int t = sides[(shift + j) % 4];
          if (compact) {
            // For 10 samples this keeps samples 2 to 8 and drops the corner ones: 4 sides times 7
            // bits give 28 bits, or 7 codewords.
            modeWord = (modeWord << 7) + ((t >> 1) & 0x7F);
          } else {
            // For 14 samples this keeps samples 2 to 6 and 8 to 12, skipping sample 7 and the
            // corners: 40 bits, or 10 codewords.
            modeWord = (modeWord << 10) + (((t >> 2) & 0x3E0) + ((t >> 1) & 0x1F));
          }
        }

        // Split the mode message into 4-bit codewords and correct them
        int nbModeMessageBytes = compact ? 2 : 4;
        int nbCwBytes = compact ? 7 : 10;

        int[] cw = new int[nbCwBytes];
        // cw[0] ends up holding the first bits read.
        for (int w = nbCwBytes - 1; w >= 0; w--) {
          cw[w] = (int) modeWord & 0xf;
          modeWord >>= 4;
        }

        try {
          (new ReedSolomonDecoder(ErrorCorrectionFields.MATRIX_52, 13)).decode(cw, nbCwBytes - nbModeMessageBytes);
        } catch (FormatException f) {
          // An uncorrectable mode message ends detection, even if a later rotation could match.
          throw NotFoundException.INSTANCE;
        }

        // The data codewords hold the number of layers and data blocks
        int ec = 0;
        for (int w = 0; w < nbModeMessageBytes; w++) ec = (ec << 4) + cw[w];

        // Compact: 8 bits, 2 for layers-1 and 6 for blocks-1. For example, 0x45 gives 2 layers and
        // 6 blocks. Full: 16 bits, 5 and 11.
        if (compact) {
          nbLayers = (ec >> 6) + 1;
          nbDataBlocks = (ec & 0x3f) + 1;
        } else {
          nbLayers = (ec >> 11) + 1;
          nbDataBlocks = (ec & 0x7ff) + 1;
        }

        // Rotate the corners so that the first one is where the mode message starts
        ResultPoint zero = result[shift % 4];
        ResultPoint one = result[(shift + 1) % 4];
        ResultPoint two = result[(shift + 2) % 4];
        ResultPoint three = result[(shift + 3) % 4];

        int rowsSize = getNbRows();
        // The center square spans ±n modules around the grid middle. Compact with 1 layer gives 15
        // rows, so 2.5 to 12.5.
        float dimMin = rowsSize / 2f - nbCenterLayers;
        float dimMax = rowsSize / 2f + nbCenterLayers;
        BitMatrix bitMatrix = GridSampler.sampleGrid(image, rowsSize, rowsSize, PerspectiveTransform.quadrilateralToQuadrilateral(dimMin, dimMin, dimMax, dimMin, dimMax, dimMax, dimMin, dimMax, zero.x, zero.y, one.x, one.y, two.x, two.y, three.x, three.y));
        // The returned corners are grown from the center square to the full symbol.
        result = expandCorners(result, 2 * nbCenterLayers, getNbRows());
        return new DecodeResult(bitMatrix, result, compact, nbDataBlocks, nbLayers);
      }
    }

    throw NotFoundException.INSTANCE;
  }

  public final int getNbRows() {
    if (compact) {
      // For example, compact with 2 layers gives 19 rows. Full adds 2 rows for every started band
      // of 8 layers beyond 4: 5 layers give 37 rows and 12 give 67.
      return 11 + 4 * nbLayers;
    } else {
      if (nbLayers <= 4) {
        return 15 + 4 * nbLayers;
      } else {
        return 15 + 4 * nbLayers + 2 * ((nbLayers - 4) / 8 + 1);
      }
    }
  }

  /**
   * Checks the diagonal points one step apart until the color or the image ends. From the last
   * match it extends along x, then along y.
   */
  public final BlockGroup scanToEdge(BlockGroup fixedPoint, boolean colorToCrossCode, int xd, int yd) {
    // move diagonally while the color holds
    int x = fixedPoint.x + xd;
    int y = fixedPoint.y;
    do {
      y += yd;
      if (isInImage(x, y) && image.get(x, y) == colorToCrossCode) {
        x += xd;
      } else {
        break;
      }
    } while (true);

    int tpx = x - xd;
    int tpy = y - yd;

    // then horizontally and vertically up to the last pixel of the color
    while (isInImage(tpx, tpy) && image.get(tpx, tpy) == colorToCrossCode) tpx += xd;
    tpx -= xd;

    while (isInImage(tpx, tpy) && image.get(tpx, tpy) == colorToCrossCode) tpy += yd;
    tpy -= yd;

    return new BlockGroup(tpx, tpy, 2);
  }

  /**
   * Checks that a point lies inside the image.
   */
  public final boolean isInImage(int testPX, int testPY) {
    return testPX >= 0 && testPX < image.width
        && testPY > 0 && testPY < image.height;
  }

  public final boolean isPointInImage(ResultPoint point) {
    return isInImage(MathUtils.round(point.x), MathUtils.round(point.y));
  }

  /**
   * Returns 1 if the line between two points is mostly set, -1 if it is mostly unset and 0 if it is mixed.
   */
  public final int transitionsBetween(BlockGroup from, BlockGroup to) {
    // Counts samples that differ from the start pixel, not color changes. For example, 20 pixels
    // with 1 difference is uniform, and with 10 differences is mixed.
    int transitions = 0;

    int fromX = from.x;
    int fromY = from.y;
    int toX = to.x;
    int toY = to.y;

    float distance = MathUtils.distance(fromX, fromY, toX, toY);
    float xStep = (toX - fromX) / distance;
    float yStep = (toY - fromY) / distance;

    float xS = (float) fromX;
    float yS = (float) fromY;
    boolean color = image.get(fromX, fromY);

    int range = (int) Math.ceil(distance);
    for (int i = range; i-- > 0; ) {
      xS += xStep;
      yS += yStep;

      if (image.get(MathUtils.round(xS), MathUtils.round(yS)) != color) {
        transitions++;
      }
    }

    float errorRatio = transitions / distance;
    if (errorRatio > 0.1f && errorRatio < 0.9f) return 0;
    return (errorRatio <= 0.1f) == color ? 1 : -1;
  }

  /**
   * Reads nbBits evenly spaced samples on the line from p1 towards p2, the first one as the highest bit.
   */
  public final int sampleLine(ResultPoint p1, ResultPoint p2, int nbBits) {
    // Samples are one module apart from p1, so the last one lands a module short of p2. For
    // example, 10 bits on a 100-pixel side are read at offsets 0 to 90.
    float moduleSize = MathUtils.floatDistance(p1.x, p1.y, p2.x, p2.y) / nbBits;
    float vectorX = moduleSize * (p2.x - p1.x) / MathUtils.floatDistance(p1.x, p1.y, p2.x, p2.y);
    float vectorY = moduleSize * (p2.y - p1.y) / MathUtils.floatDistance(p1.x, p1.y, p2.x, p2.y);

    int result = 0;

    for (int i = 0; i < nbBits; i++) {
      int currentPixelX = MathUtils.round(p1.x + i * vectorX);
      int currentPixelY = MathUtils.round(p1.y + i * vectorY);

      if (image.get(currentPixelX, currentPixelY)) {
        // nbBits must stay below 32 for the shift. Here it is 10 or 14.
        result |= 1 << (nbBits - i - 1);
      }
    }
    return result;
  }
}
