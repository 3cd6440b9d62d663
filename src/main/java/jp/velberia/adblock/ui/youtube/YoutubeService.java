/*
 * Runs the foreground media notification for the in-app YouTube player. onStartCommand builds a
 * notification around a custom RemoteViews layout whose back-15, forward-15, pause and mute
 * buttons send broadcasts that onCreate creates once. loadThumbnail then fills the notification's
 * image from a cached jpg, or hands the job to a BackgroundTask on the application's executor.
 * Binding hands out a YoutubeInterfaceStub, and unbinding stops the service. The remoteViews and
 * notificationBuilder fields are shared across these calls, so onCreate must run before
 * onStartCommand, and loadThumbnail needs the builder that onStartCommand stores.
 */
package jp.velberia.adblock.ui.youtube;

import android.content.Context;
import adblock.callbacks.BackgroundTask;

import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.youtube2.YoutubeInterfaceStub;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.bumptech.glide.c_2;

import java.io.File;

import jp.velberia.adblock.MainApplication;

import channel.ChannelFactory;

import notification.ChannelHelper;

import builder.NotificationBuilder;

public class YoutubeService extends Service {
    public static final int defaultFlag = 0;
    public final YoutubeInterfaceStub binder = new YoutubeInterfaceStub(this);
    /**
     * onCreate sets this to the app's external files directory plus "/image/". The trailing slash
     * lets a name and ".jpg" be appended directly.
     */
    public String imageDir;
    public NotificationBuilder notificationBuilder;
    public RemoteViews remoteViews;
    /**
     * Kept so that onDestroy can recycle the bitmap. It is set only when a cached file is decoded
     * in loadThumbnail.
     */
    public Bitmap thumbnail;

    public final NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Shows the default back image first and re-posts notification 100, so the previous image is
     * replaced at once. For example, an imageDir of ".../files/image/" and the name "abc" give
     * ".../files/image/abc.jpg". When no file exists at that path, the name and path go to
     * BackgroundTask, and this method does not post the notification again. The method needs a
     * non-null notificationBuilder, so the show branch of onStartCommand must have run first.
     */
    public final void loadThumbnail(String imageName) {
        this.remoteViews.setImageViewResource(ViewIds.thumbnail, DrawableIds.back_default);
        getNotificationManager().notify(100, this.notificationBuilder.build());
        String imagePath = this.imageDir + imageName + ".jpg";
        if (new File(imagePath).exists()) {
            Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
            this.thumbnail = decodeFile;
            this.remoteViews.setImageViewBitmap(ViewIds.thumbnail, decodeFile);
            getNotificationManager().notify(100, this.notificationBuilder.build());
            return;
        }
        MainApplication.instance.executor.execute(new BackgroundTask(imageName, imagePath, 17, this));
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // getExternalFilesDir(null) is the app-specific external directory. The thumbnail cache
        // lives in its image subfolder, and onDestroy passes that folder to c_2.w.
        this.imageDir = getExternalFilesDir(null) + "/image/";
        this.remoteViews = new RemoteViews(getPackageName(), LayoutIds.item_notification_youtube);
        // Distinct request codes 1 to 4 and distinct actions keep the four broadcasts as separate
        // PendingIntents. FLAG_UPDATE_CURRENT refreshes an existing PendingIntent instead of
        // making another one.
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 1, new Intent("jp.velberia.adblock.youtube.back_15"), flags);
        PendingIntent broadcast2 = PendingIntent.getBroadcast(this, 2, new Intent("jp.velberia.adblock.youtube.forward_15"), flags);
        PendingIntent broadcast3 = PendingIntent.getBroadcast(this, 3, new Intent("jp.velberia.adblock.youtube.pause"), flags);
        PendingIntent broadcast4 = PendingIntent.getBroadcast(this, 4, new Intent("jp.velberia.adblock.youtube.mute"), flags);
        this.remoteViews.setOnClickPendingIntent(ViewIds.back_15, broadcast);
        this.remoteViews.setOnClickPendingIntent(ViewIds.forward_15, broadcast2);
        this.remoteViews.setOnClickPendingIntent(ViewIds.pause, broadcast3);
        this.remoteViews.setOnClickPendingIntent(ViewIds.mute, broadcast4);
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        c_2.w(new File(this.imageDir));
        // The bitmap is recycled only if one was decoded and it is not already recycled. The field
        // is then cleared.
        Bitmap bitmap = this.thumbnail;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        this.thumbnail.recycle();
        this.thumbnail = null;
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The method returns 1, which is START_STICKY, so the system may restart the service with
        // a null intent. This check turns that case into a no-op.
        if (intent != null) {
            // The extras read here are show_notification, mute, pause and image, where image is
            // the thumbnail name passed to loadThumbnail.
            if (intent.getBooleanExtra("show_notification", false)) {
                boolean muted = intent.getBooleanExtra("mute", false);
                boolean paused = intent.getBooleanExtra("pause", false);
                String stringExtra = intent.getStringExtra("image");
                Intent playerIntent = new Intent(this, YoutubeTaskActivity.class);
                playerIntent.putExtra("is_player", true);
                String channelId = "";
                // Tapping the notification reopens YoutubeTaskActivity in player mode.
                PendingIntent activity = PendingIntent.getActivity(this, 0, playerIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                // Notification channels exist only from API 26, so below that level the builder
                // gets an empty channel id. The channel is created on every show, and creating an
                // existing channel id updates it.
                if (Build.VERSION.SDK_INT >= 26) {
                    ChannelHelper.beginSetup();
                    String channelName = getString(StringResourceIds.notification_channel_name_youtube);
                    NotificationChannel channel = ChannelFactory.create("AD_CLEANER_CHANNEL_YOUTUBE", channelName);
                    ChannelHelper.configure(channel);
                    ChannelHelper.applyDefaults(channel);
                    ChannelHelper.applyOptions(channel);
                    getNotificationManager().createNotificationChannel(channel);
                    channelId = "AD_CLEANER_CHANNEL_YOUTUBE";
                }
                NotificationBuilder notificationBuilder = new NotificationBuilder(this, channelId);
                notificationBuilder.notification.icon = DrawableResIds.ic_small;
                notificationBuilder.setFlag(2);
                notificationBuilder.showWhen = false;
                notificationBuilder.setFlag(8);
                notificationBuilder.contentTitle = NotificationBuilder.limitLength(getString(StringResourceIds.app_name));
                // The RemoteViews instance built in onCreate becomes the content view. The icon
                // changes below and in loadThumbnail therefore alter this notification each time
                // it is posted again.
                RemoteViews remoteViews = this.remoteViews;
                notificationBuilder.contentView = remoteViews;
                notificationBuilder.contentIntent = activity;
                this.notificationBuilder = notificationBuilder;
                // The icons follow the state passed in: muted shows voice_off_black, and paused
                // shows play_black.
                remoteViews.setImageViewResource(ViewIds.mute, muted ? DrawableIds.voice_off_black : DrawableIds.voice_on_black);
                this.remoteViews.setImageViewResource(ViewIds.pause, paused ? DrawableIds.play_black : DrawableIds.pause_black);
                // loadThumbnail's notify calls use the same id, 100, so they replace this
                // notification instead of adding new ones.
                startForeground(100, this.notificationBuilder.build());
                loadThumbnail(stringExtra);
            } else {
                // Passing true removes the notification as well as the foreground state. The
                // builder is cleared, so loadThumbnail cannot run again until the next show.
                stopForeground(true);
                this.notificationBuilder = null;
            }
        }
        return 1;
    }

    @Override // android.app.Service
    public final boolean onUnbind(Intent intent) {
        // The service stops once its last client unbinds, even if it was also started.
        stopSelf();
        return super.onUnbind(intent);
    }
}
