/*
 * Runs one of several deferred actions on a target object. The integer kind picks both the action
 * and the type the target is cast to, so a target whose type does not match its kind throws
 * ClassCastException. Most branches read rows from the DaoManager singleton and push them into
 * Compose state or lists held by an activity, fragment or the application. The longest branch
 * routes a newly launched LogoActivity in one of two ways. A deep-link key or a one-time clipboard
 * code goes to a BackgroundTask on the shared executor, and otherwise the user is sent to the
 * policy, guide or main screen. Kinds with no branch do nothing.
 */
package app.dispatch

import app.browser.webview.ImageActionTarget
import config.AppConfig
import adblock.callbacks.BackgroundTask
import app.logging.TaggedHolder
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import app.shared.ComposeStates
import androidx.compose.runtime.mutableStateOf
import dialogs.DialogUtils
import model.YoutubeVideo

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Trace
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast


import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import com.journeyapps.barcodescanner.BarcodeView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar

import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.LogoActivity
import jp.velberia.adblock.ui.PolicyActivity
import jp.velberia.adblock.ui.guide.GuideActivity
import jp.velberia.adblock.ui.main.MainActivity
import jp.velberia.adblock.ui_elrorix.ElroRixPolicyActivity
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryListActivity
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialCodeInputActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment

/**
 * target is untyped and every branch casts it, so a mismatched kind and target fail only when
 * run() executes, not when the object is built.
 */
class CallbackRunnable(val target:Any ,val kind:Int) : Runnable {
    override fun run() {
        when(kind){
            2 -> {
                // getPagerData may return null. The reference is stored on the activity either
                // way, and the three texts are refreshed only when data exists, using the page
                // that pagerState currently points at.
                val yt = DaoManager.instance.getPagerData()
                val th = (target as ElroRixHistoryActivity)
                th.pagerData = yt
                if (yt != null) {
                    th.searchText.value = yt.get(th.pagerState.intValue).getCountString()
                    val yh = yt.get(th.pagerState.intValue).getSavedTrafficString(th)
                    th.errorText.value = yh
                    val th2 = yt.get(th.pagerState.intValue).getSavedTimeString(th)
                    th.subtitleText.value = th2
                }
            }
            3 -> {
                val dt = DaoManager.instance.fetchElroRixPacketList()
                val i = target as ElroRixHistoryListActivity
                // Fetched packets are appended to whatever historyList already holds, and loading
                // is switched off only after the rows are in place.
                i.historyList.addAll(dt)
                i.loading.value = false
            }
            4 -> {
                val th = target as ElroRixSerialCodeInputActivity
                // setResult comes before finish so the OK result reaches the launching screen.
                th.setResult(Activity.RESULT_OK)
                th.finish()
            }
            5 -> {
                val aw = (target as ElroRixYoutubeListFragment)
                aw.tempList.clear()
                aw.likeStates.clear()
                val dt = aw.tempList
                dt.addAll(DaoManager.instance.fetchYoutubeVideoList())
                aw.needsRefresh = false
                val obj = aw.historyItems
                obj.clear()
                val mt = aw.likeItems
                mt.clear()
                // One pass fills three views of the same fetched list. likeStates is keyed by
                // youtubeId, so a repeated id keeps the last row's value. likeItems gets every
                // liked video, deleted or not. historyItems gets the first 100 non-deleted videos
                // in DAO order: with 150 such rows, only rows 1 to 100 appear.
                val itr = dt.iterator()
                while (itr.hasNext()) {
                    val curr = itr.next() as YoutubeVideo
                    aw.likeStates.put(curr.youtubeId, mutableStateOf(curr.isLike));
                    if (curr.isLike) {
                        mt.add(curr)
                    }
                    if ((obj.size < 100) && (!curr.isDeleted)) {
                        obj.add(curr)
                    }
                }
            }
            9 -> {
                val obj = DaoManager.instance.fetchOneDayPagerData()
                val rt = (target as MainApplication)
                // Totals are copied field by field into the existing pagerData object rather than
                // replacing it, so holders of that reference see the new values.
                rt.pagerData.count = obj.count
                rt.pagerData.savedTime = obj.savedTime
                rt.pagerData.savedTraffic = obj.savedTraffic
            }
            11 -> {
                val data = (target as LogoActivity).intent.data
                val getSharedPreferences:SharedPreferences  = (target as LogoActivity).getSharedPreferences("block_sp", 0)
                // The flag is written before the clipboard is read. The clipboard is therefore
                // examined only on the first launch that reaches here, even if it was empty. Only
                // its first item is used, coerced to text.
                val gotClipboard = getSharedPreferences.getBoolean("got_clipboard", false)
                var clipboardData: String? = null
                if (!gotClipboard) {
                    val e = (target as LogoActivity).getSharedPreferences("block_sp", 0).edit().putBoolean("got_clipboard", true)
                    e.apply()
                    val clipboardService =
                        (target as LogoActivity).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    if (clipboardService != null) {
                        val clipData = clipboardService.getPrimaryClip()
                        if (clipData != null && clipData.getItemCount() != 0) {
                            val clipItem = clipData.getItemAt(0)
                            if (clipItem != null) {
                                val `object` = clipItem.coerceToText(target as LogoActivity)
                                if (`object` != null)
                                    clipboardData = `object`.toString()
                            }
                        }
                    }
                }

                if (data != null) {
                    var key: String? = null
                    var keysb: String? = null
                    data.toString()
                    val queryText = data.getQuery()
                    // The whole query must be one name=value pair. key=abc sets key. key=a=b and
                    // key=abc&x=1 split into three parts and are ignored. key= shrinks to one part
                    // once empty trailing parts are dropped, so it is ignored too.
                    if (!TextUtils.isEmpty(queryText)) {
                        // Trailing empty parts are dropped, as String.split does in Java
                        val query: Array<String>? = queryText!!.split("=")
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        if (query!!.size == 2 && (!TextUtils.isEmpty(query[0])) && (!TextUtils.isEmpty(
                                query[1]
                            ))
                        ) {
                            if (query!!.get(0).equals("key")) {
                                key = query[1]
                            } else if (query[0].equals("keysb")) {
                                keysb = query[1]
                            }
                        }
                    }
                    // With link data present, a keysb value leaves the activity open and a missing
                    // value finishes it. A key value resets the OEM setting to 0 and is queued
                    // with the device ANDROID_ID as a kind 4 BackgroundTask.
                    if (keysb != null) {
                        // A keysb link needs no further action here
                    } else if (key == null) {
                        target.finish();
                    } else {
                        BlockSettingsHelper.setCurrentOem(target, 0)
                        val productCode = Settings.System.getString(
                            (target as LogoActivity).getContentResolver(),
                            Settings.Secure.ANDROID_ID
                        )
                        MainApplication.instance.executor.execute(
                            BackgroundTask(
                                productCode,
                                key,
                                4,
                                target
                            )
                        )
                    }
                } else if (clipboardData != null &&
                    clipboardData.startsWith("acmecorp_start=") && clipboardData.length > 15
                ) {
                    // The clipboard route is tried only when there is no link data and text
                    // follows the fixed 15-character prefix. That remainder is Base64-decoded,
                    // then decrypted with AES/ECB/PKCS7Padding from the named provider.
                    var encryped_data =
                        Base64.decode(clipboardData.substring(15).toByteArray(), Base64.DEFAULT)
                    var rawkey = ""
                    try {
                        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
                        val secretKey = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES")
                        cipher.init(Cipher.DECRYPT_MODE, secretKey)
                        val rawKeyBytes = cipher.doFinal(encryped_data)
                        rawkey = String(rawKeyBytes, StandardCharsets.UTF_8)
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    } catch (e: NoSuchPaddingException) {
                        e.printStackTrace()
                    } catch (e: InvalidKeyException) {
                        e.printStackTrace()
                    } catch (e: BadPaddingException) {
                        e.printStackTrace()
                    } catch (e: IllegalBlockSizeException) {
                        e.printStackTrace()
                    } catch (e: NoSuchProviderException) {
                        e.printStackTrace()
                    }
                    BlockSettingsHelper.setCurrentOem(target, 0)
                    val productCodeT = Settings.System.getString(
                        (target as LogoActivity).getContentResolver(),
                        Settings.Secure.ANDROID_ID
                    )
                    MainApplication.instance.executor
                        .execute(BackgroundTask(productCodeT, rawkey, 4, target))
                } else {
                    // With neither a link nor a clipboard code, routing follows two stored
                    // settings. Policy not accepted leads to the policy screen, accepted and
                    // premium leads to main, and accepted but not premium leads to the guide.
                    // Flavor 3 picks the ElroRix variant of each, and the launcher then finishes.
                    if (BlockSettingsHelper.isAllowPolicy(target as LogoActivity)) {
                        var myIntent: Intent = Intent(
                            target as LogoActivity?,
                            (if (BlockSettingsHelper.isPremium(target as LogoActivity)) (if (AppConfig.flavor == 3) ElroRixMainActivity::class.java else MainActivity::class.java)
                            else if (AppConfig.flavor == 3) ElroRixGuideActivity::class.java else GuideActivity::class.java)
                        )
                        (target as LogoActivity).startActivity(myIntent)
                    } else {
                        var myIntent: Intent =
                            Intent(target as LogoActivity?, if (AppConfig.flavor == 3) ElroRixPolicyActivity::class.java else PolicyActivity::class.java)
                        (target as LogoActivity).startActivity(myIntent)
                    }
                    (target as LogoActivity).finish()
                }
            }
            12 -> {
                val v = target as ImageActionTarget
                // The toast takes its context from the web view, so no activity reference is
                // needed.
                Toast.makeText(
                    v.webView.getContext(),
                    StringResourceIds.browser_downloaded_msg,
                    Toast.LENGTH_LONG
                ).show()
            }
            19 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            28 -> {
                val th = (StringResourceIds.guide_3_detail_5) as Int
                DialogUtils.showMessage(target as GuideActivity, (target as GuideActivity).getString(th))
            }
        }
    }
}
