/*
 * A Binder endpoint through which callers drive the playback notification of YoutubeService.
 * onTransact unpacks transaction codes 1 to 3 from the Parcel and routes them to setToken,
 * setEnabled and setDarkMode. The two boolean calls swap an icon in the service's RemoteViews and
 * post the notification again. setToken passes its string to the service's loadThumbnail.
 */
package app.youtube2;

import app.resources.DrawableIds;
import app.resources.RemoteStateListener;
import app.resources.ViewIds;
import jp.velberia.adblock.ui.youtube.YoutubeService;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class YoutubeInterfaceStub extends Binder implements RemoteStateListener {

    public static final int DEFAULT_CODE;
    public final YoutubeService service;

    static {
        DEFAULT_CODE = 0;
    }

    public YoutubeInterfaceStub(YoutubeService service) {
        super();
        this.service = service;
        // attachInterface binds this object to the descriptor, so a caller in the same process can
        // get it back through queryLocalInterface without parcelling.
        attachInterface(this, "jp.velberia.adblock.IYoutubeInterface");
    }

    @Override
    public final void setEnabled(final boolean enable) {
        // true puts voice_off_black on the mute view, and false puts voice_on_black.
        service.remoteViews.setImageViewResource(ViewIds.mute,
                enable ? DrawableIds.voice_off_black : DrawableIds.voice_on_black
        );
        // Notifying again with id 100 replaces any notification already shown under that id
        // instead of adding a second one.
        service.getNotificationManager().notify(100,
                service.notificationBuilder.build());
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void setDarkMode(final boolean dark) {
        // true puts the pause image on the pause view, and false puts the play image.
        service.remoteViews.setImageViewResource(ViewIds.pause,
                dark ? DrawableIds.pause_black : DrawableIds.play_black
        );
        service.getNotificationManager().notify(100,
                service.notificationBuilder.build());
    }

    @Override
    public final void setToken(final String token) {
        service.loadThumbnail(token);
    }

    @Override
    public final boolean onTransact(final int code, final Parcel data, Parcel reply,
            final int flags) throws RemoteException {
        // Only ordinary call codes carry the interface token. System codes such as
        // INTERFACE_TRANSACTION are handled without checking it.
        if (code >= IBinder.FIRST_CALL_TRANSACTION &&
                code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("jp.velberia.adblock.IYoutubeInterface");
        }

        switch (code) {
            case IBinder.INTERFACE_TRANSACTION:
                // This answers a descriptor query with the same string used in attachInterface.
                reply.writeString("jp.velberia.adblock.IYoutubeInterface");
                return true;
            case 1:
                setToken(data.readString());
                reply.writeNoException();
                return true;
            case 2:
                // Booleans arrive as ints, and any non-zero value counts as true.
                setEnabled(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 3:
                setDarkMode(data.readInt() != 0);
                reply.writeNoException();
                return true;
        }
        // Other codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
