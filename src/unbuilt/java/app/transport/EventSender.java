/*
 * One-method contract for sending a transport event together with its scheduling callback.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;

public interface EventSender {
    void send(TransportEvent transportEvent, TransportScheduleCallback transportScheduleCallback);
}
