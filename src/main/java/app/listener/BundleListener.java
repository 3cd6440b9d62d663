/*
 * Single-method callback contract through which implementers receive an Android Bundle.
 */
package app.listener;

import android.os.Bundle;

public interface BundleListener {
    void onBundle(Bundle bundle);
}
