/*
 * Handles a value passed back to the guide activity, picked by requestCode. Code 0 takes a
 * character offset in the annotated link text and selects the link under it. Any other code takes
 * a Google account, records it and starts the same background runnable as a signed-in guide
 * action.
 */
package adblock.callbacks

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity

class GuideResultFunction(val activity: ElroRixGuideActivity, val requestCode: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val b1 = activity
        when (requestCode) {
            0 -> {
                // A non-Int value throws ClassCastException here.
                val offset = value as Int
                val linkText = b1.mAnnotatedLinkString
                val tag = b1.getString(R.string.guide_3_detail_4)
                // Searching offset..offset finds only annotations with this tag that cover that
                // one character. A tap outside every link leaves selectedLink unchanged.
                val range = linkText.findAnnotations(offset, offset, tag).firstOrNull()
                if (range != null) {
                    b1.selectedLink.value = range.item
                }
            }
            else -> {
                val account = value as GoogleSignInAccount
                b1.isSignedIn = true
                b1.setSignedInAccount(account)
                b1.showProgress(true)
                MainApplication.executors.background.execute(ElroRixGuideRunnable(b1, 1))
            }
        }
    }
}
