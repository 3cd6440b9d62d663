/*
 * Runnable that delivers a single float value from a player bridge. Kinds 0 to 2 pass the value to
 * each registered EventListener as the current time, the duration or the loaded fraction. Any
 * other kind instead sends a seek command to the bridge as a javascript: URL.
 */
package app.player;

import java.util.Iterator;

import youtube.bridge.EventSource;
import youtube.listener.EventListener;

public final class PlayerSeekTask implements Runnable {
   public final int kind;
   /**
    * The owner's type depends on kind. Kinds 0 to 2 cast it to PlayerHolder, and other kinds cast
    * it to EventSource. A mismatch throws ClassCastException in run.
    */
   public final Object owner;
   /**
    * This field carries whatever value the kind needs: a time, a duration, a fraction, or a seek
    * target.
    */
   public final float position;

   public PlayerSeekTask(float position, int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
      this.position = position;
   }

   public final void run() {
      switch(this.kind) {
      case 0:
         // Each listener from getListeners receives the same instance object and value. When there
         // are no listeners, run returns without doing anything.
         PlayerHolder holder0 = (PlayerHolder)this.owner;
         Iterator iterator2 = ((EventSource)holder0.source).getListeners().iterator();

         while(true) {
            if (!iterator2.hasNext()) {
               return;
            }
            
            ((EventListener)iterator2.next()).onCurrentTime(((EventSource)holder0.source).getInstance(), this.position);
         }
      case 1:
         PlayerHolder holder1 = (PlayerHolder)this.owner;
         Iterator iterator3 = ((EventSource)holder1.source).getListeners().iterator();

         while(true) {
            if (!iterator3.hasNext()) {
               return;
            }
            
            ((EventListener)iterator3.next()).onDuration(((EventSource)holder1.source).getInstance(), this.position);
         }
      case 2:
         PlayerHolder holder2 = (PlayerHolder)this.owner;
         Iterator iterator0 = ((EventSource)holder2.source).getListeners().iterator();

         while(true) {
            if (!iterator0.hasNext()) {
               return;
            }
            
            ((EventListener)iterator0.next()).onLoadedFraction(((EventSource)holder2.source).getInstance(), this.position);
         }
      default:
         // The float is converted with Java's default formatting. For example, 12.5 gives
         // "javascript:seekTo(12.5)" and 1.0E7 gives "javascript:seekTo(1.0E7)", which JavaScript
         // also parses as a number.
         String uri = "javascript:seekTo(" + this.position + ")";
         ((EventSource)this.owner).loadUrl(uri);
      }
   }
}
