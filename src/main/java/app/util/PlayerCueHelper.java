/*
 * Turns an activation result code into a string resource id. Both network failures share one
 * message, each known server code gets its own, and any other value falls back to the generic
 * authorization error.
 */
package app.util;

import app.resources.StringResourceIds;

/**
 * Maps a licence activation result (FilterUpdater.requestActivation: the server's detail code,
 * -3 for an HTTP error, -4 for an I/O error) to the message shown for it.
 */
public abstract class PlayerCueHelper {
    /**
     * fromBackup only matters for code 5, where it picks the backup variant; e.g. messageResId(5,
     * true) gives serial_limit_error_backup. A code without a case, including 1, gets
     * serial_auth_error.
     */
    public static int messageResId(int code, boolean fromBackup) {
        switch (code) {
            case -4:
            case -3:
                return StringResourceIds.network_error;
            case 2:
                return StringResourceIds.serial_not_exist;
            case 3:
                return StringResourceIds.serial_invalid;
            case 4:
                return StringResourceIds.serial_expire_error;
            case 5:
                return fromBackup ? StringResourceIds.serial_limit_error_backup : StringResourceIds.serial_limit_error;
            case 6:
                return StringResourceIds.serial_security_version_error;
            default:
                return StringResourceIds.serial_auth_error;
        }
    }
}
