/*
 * Gives the Play services Api framework a way to create this API's client. buildClient receives
 * the framework's connection arguments and returns a new zzw built from them.
 */
package auth.phone;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api_phone.zzw;

public final class AuthPhoneClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
            Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The options argument is not passed on; only the context, looper, settings and the two
        // callbacks reach zzw.
        return new zzw(context, looper, settings, callbacks, listener);
    }
}
