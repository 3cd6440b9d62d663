/*
 * Hands the player fragment its service interface when the service binds and clears it on
 * disconnect, so the fragment holds the interface only while the service is connected.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.resources.RemoteStateListener;
import app.youtube2.YoutubeFragment;

/**
 * Connection to YoutubeService (kind 2): the player fragment gets the service's binder interface
 * while bound, and null once the service is gone.
 */
public final class PlayerConnection implements ServiceConnection {
    public final YoutubeFragment fragment;
    public final int kind;

    public PlayerConnection(YoutubeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * queryLocalInterface returns null when the binder has no local interface under this
     * descriptor, and then the fragment gets null, just as after a disconnect.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The service runs in this process, so its binder is the local stub itself.
        fragment.setPlayerService((RemoteStateListener) service.queryLocalInterface("jp.velberia.adblock.IYoutubeInterface"));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.setPlayerService(null);
    }
}
