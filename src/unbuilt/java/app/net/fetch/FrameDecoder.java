package app.net.fetch;

import units.Constraints;
import units.MeasureScope;

/**
 * Maps a measure scope, a long, an index and bounds to an int.
 */
public interface FrameDecoder {
    public int decode(MeasureScope scope, long data, int index, Constraints bounds);
}
