package app.ui.policy;

import com.bumptech.glide.c_2;

import jp.velberia.adblock.ui.PolicyActivity;

/**
 * Link action of {@link PolicyActivity}: kind 0 is the EULA page, any other kind the protection page.
 */
public final class EulaLinkOpener
implements Runnable {
    public final int kind;
    public final PolicyActivity activity;

    public EulaLinkOpener(PolicyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PolicyActivity policyActivity = this.activity;
        // Kind 0 falls through to the EULA page; every other value, including negative ones, opens
        // the protection page.
        switch (this.kind) {
            default: {
                c_2.P(policyActivity, "https://www.vendor.example/protection/");
                return;
            }
            case 0: 
        }
        // Reached only for kind 0.
        c_2.P(policyActivity, "https://www.vendor.example/app/eula/");
    }
}
