/*
 * When run, builds a JavaScript URL that calls loadVideo or cueVideo with an escaped video id and
 * start time, and hands it to the EventSource's loadUrl. Backslashes are doubled before quotes are
 * escaped, so the added escapes are not doubled again. A null id becomes the text null.
 */
package youtube.bridge;

public final class LoadOrCueVideoRunnable implements Runnable {
    public final int mode;
    public final EventSource webView;
    public final String videoId;
    public final float startSeconds;

    public LoadOrCueVideoRunnable(EventSource webView, String videoId, float startSeconds, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.videoId = videoId;
        this.startSeconds = startSeconds;
    }

    @Override
    public final void run() {
        // Escape the id so it cannot break out of the JavaScript string literal.
        String escapedId = String.valueOf(videoId).replace("\\", "\\\\").replace("'", "\\'");
        switch (mode) {
            case 0:
                // With id a'b and start 12.5 this yields javascript:loadVideo('a\'b', 12.5). Mode
                // 0 loads, and any other mode cues.
                String url = "javascript:loadVideo('" + escapedId + "', " + startSeconds + ")";
                webView.loadUrl(url);
                return;
            default:
                String url2 = "javascript:cueVideo('" + escapedId + "', " + startSeconds + ")";
                webView.loadUrl(url2);
        }
    }
}
