/*
 * Holds one shared java.util.logging Logger that other classes can log through.
 */
package G8;

import java.util.logging.Logger;

public abstract class Okio {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
