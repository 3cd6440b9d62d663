package app.classloader;

import android.database.Cursor;

/**
 * Holds a single queried {@link Cursor}.
 */
public final class CursorHolder {

    /**
     * Null until assigned; this class never closes the cursor.
     */
    public Cursor cursor;
}
