/*
 * A plain mutable record filled field by field; fields that are never set stay false and 0.
 */
package app.serial;

/**
 * A serial code's state as the expiry query reports it: limitDate in seconds, 0 for no limit.
 */
public final class SerialStatus {
    public boolean valid;
    public long limitDate;
    public int usedTimes;
    public int limitTimes;
}
