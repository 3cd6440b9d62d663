/*
 * Death callback for a Custom Tabs session: when the binder dies, it looks up the session's
 * callback binder and, if there is one, unlinks the recipient stored for it in the service's a
 * field and removes that entry.
 */
package browser.connection;

import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsService;

import java.util.NoSuchElementException;

import browser.connection.b_2;
import browser.connection.c_2;
import w.U;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    public final b_2 service;
    public final c_2 session;

    public ServiceDeathRecipient(b_2 service, c_2 session) {
        this.service = service;
        this.session = session;
    }

    /** Unregisters the session's death recipient once its callback binder has died. */
    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        b_2 service = this.service;
        c_2 session = this.session;
        CustomTabsService customTabsService = (CustomTabsService) service.b_3;
        // unlinkToDeath throws NoSuchElementException when the recipient is not linked, and that
        // case is swallowed.
        try {
            U recipients = customTabsService.a;
            // The lookup, unlink and removal all happen under a single lock on that field.
            synchronized (recipients) {
                b.c_2 callback = session.a;
                // A session without a callback has no binder, so nothing is done.
                IBinder binder = callback == null ? null : ((b.a_2) callback).a;
                if (binder != null) {
                    binder.unlinkToDeath((IBinder.DeathRecipient) customTabsService.a.get(binder), 0);
                    customTabsService.a.remove(binder);
                }
            }
        } catch (NoSuchElementException ignored) {
        }
    }
}
