/*
 * Exposes an OnBackPressedDispatcher and inherits whatever x_2 requires.
 */
package app.backpress;

import androidx.lifecycle.x_2;

public interface OnBackPressedOwner extends x_2 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
