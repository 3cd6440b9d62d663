/*
 * Decodes an Aztec symbol from a binary bitmap in up to two detection passes. It first runs
 * detect(false); if detection or decoding fails, it runs detect(true), and throws only if both
 * fail, preferring the first pass's exception. The successful pass's points go to any
 * NEED_RESULT_POINT_CALLBACK hint, and the decoder's text, raw bytes, byte segments and
 * error-correction level are packed into a Result. The reader holds no fields, so reset has
 * nothing to clear.
 */
package app.decoder;

import aztec.AztecDecoder;

import decoding.DecoderResult;

import qrcode.detector.QrDetector;

import zxing.BarcodeFormat;
import zxing.BinaryBitmap;
import zxing.DecodeHintType;
import zxing.FormatException;
import zxing.NotFoundException;
import zxing.Reader;
import zxing.Result;
import zxing.ResultMetadataType;
import zxing.ResultPoint;
import zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.EnumMap;

public final class AztecReader implements Reader {

    @Override
    public final Result decode(BinaryBitmap binaryBitmap, EnumMap map) {
        try {

            QrDetector aztecDetector = new QrDetector(binaryBitmap.getBlackMatrix());
            DecoderResult result = null;
            NotFoundException notFoundException = null;
            FormatException formatException = null;
            ResultPoint[] points = null;
            try {

                DecodeResult aztecDetectorResult = aztecDetector.detect(false);
                points = aztecDetectorResult.points;
                AztecDecoder decoder = new AztecDecoder();
                result = decoder.decode(aztecDetectorResult);

            } catch (NotFoundException e) {
                notFoundException = e;
            } catch (FormatException e) {
                formatException = e;
            }
            try {

                // Runs only when the first pass left no result; its points replace the first
                // pass's.
                if (result == null) {
                    DecodeResult aztecDetectorResult = aztecDetector.detect(true);
                    points = aztecDetectorResult.points;
                    AztecDecoder decoder = new AztecDecoder();
                    result = decoder.decode(aztecDetectorResult);
                }
            } catch (NotFoundException | FormatException e) {
                // When both passes fail, the first pass's exception wins, so callers see the error
                // from detect(false).
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }

            Result resultt;

            if (map != null) {
                // The hint map may be null; when it holds a callback, that callback is given each
                // point of the successful pass.
                ResultPointCallback aztecCallback = (ResultPointCallback) (map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK));
                if (aztecCallback != null) {
                    for (ResultPoint point : points) {
                        aztecCallback.foundPossibleResultPoint(point);
                    }
                }
            }

            BarcodeFormat format = BarcodeFormat.AZTEC;
            long unixTime = System.currentTimeMillis();

            resultt = new Result(result.text, (byte[]) result.rawBytes, points, format, 0);
            ArrayList byteSegments = (ArrayList) result.byteSegments;
            // Each metadata entry is added only when the decoder filled it; a null value leaves
            // its key absent.
            if (byteSegments != null) {
                ResultMetadataType resultMetadataType = ResultMetadataType.BYTE_SEGMENTS;
                resultt.putMetadata(resultMetadataType, byteSegments);
            }

            String ecLevel = (String) result.ecLevel;
            if (ecLevel != null) {
                ResultMetadataType resultMetadataType = ResultMetadataType.ERROR_CORRECTION_LEVEL;
                resultt.putMetadata(resultMetadataType, ecLevel);
            }

            return resultt;
        } catch (Throwable thrown) {
            // Every failure, including the checked NotFoundException and FormatException,
            // propagates unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void reset() {

    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
