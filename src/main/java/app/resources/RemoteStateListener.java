/*
 * A Binder interface with three setters; each may throw RemoteException, which callers must catch
 * or pass on.
 */
package app.resources;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteStateListener extends IInterface {
    void setDarkMode(boolean darkMode) throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    void setToken(String token) throws RemoteException;
}
