package app.net.fetch;

import units.MeasureScope;

/**
 * Maps a measure scope, a long and an index to an int, without bounds.
 */
public interface FrameReader {
    public int read(MeasureScope scope, long data, int index);
}
