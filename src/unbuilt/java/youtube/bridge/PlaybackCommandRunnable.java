/*
 * Runs one fixed JavaScript player command through the EventSource's loadUrl. Command 0 pauses, 1
 * mutes and 2 unmutes. Any other value, including 3 or a negative, calls playVideo.
 */
package youtube.bridge;

public final class PlaybackCommandRunnable implements Runnable {
    public final int command;
    public final EventSource webView;

    public PlaybackCommandRunnable(EventSource webView, int command) {
        this.command = command;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (command) {
            case 0:
                webView.loadUrl("javascript:pauseVideo()");
                return;
            case 1:
                webView.loadUrl("javascript:mute()");
                return;
            case 2:
                webView.loadUrl("javascript:unMute()");
                return;
            default:
                webView.loadUrl("javascript:playVideo()");
        }
    }
}
