/*
 * Callback run after every body read, with the running count and a second int.
 */
package app.filter;

public interface ProgressListener {
    void onProgress(int currentProgress, int totalSize);
}
