package app.dispatch

import actions.DeferredAction
import app.backpress.BackEventDispatcher
import app.backpress.PendingActionHolder
import app.browser.webview.ImageActionTarget
import config.AppConfig
import adblock.callbacks.BackgroundTask
import app.logging.TaggedHolder
import app.platform.HoverHostView
import app.platform.SemanticsChecker
import app.resources.StringResourceIds
import app.ripple.RippleController
import app.settings.helper.BlockSettingsHelper
import app.shared.ComposeStates
import dialogs.DialogUtils
import fileio.FileMapping
import fontloading.FontMetadataLoader
import keyboard.KeyboardController
import lazyinit.LazyValue
import taskqueue.TaskRunnerHolder
import textinput.TextInputHost
import textinput.ViewMode
import typefaces.TypefaceSupport
import model.YoutubeVideo
import wrappers.PopupMenuWrapper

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

import androidx.lifecycle.L_2
import androidx.lifecycle.o_2

import com.appsflyer.AFLogger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.search.SearchBar
import com.google.android.material.sidesheet.j_2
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

class CallbackRunnable(val target:Any ,val kind:Int) : Runnable {
    override fun run() {
        when(kind){
            0 -> BarcodeViewHelper.update((target as TaggedHolder).value as BarcodeView)
            1 -> {
                val runner = (target as TaskRunnerHolder).runner
                runner.pending = false
                runner.drain()
            }
            2 -> {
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
                i.historyList.addAll(dt)
                i.loading.value = false
            }
            4 -> {
                val th = target as ElroRixSerialCodeInputActivity
                th.setResult(Activity.RESULT_OK)
                th.finish()
            }
            5 -> {
                val aw = (target as ElroRixYoutubeListFragment)
                aw.tempList.clear()
                aw.likeStates.clear()
                val dt = aw.tempList
                dt.addAll(DaoManager.instance.fetchYoutubeVideoList())
                aw.needsRefresh.value = false
                val obj = aw.historyItems
                obj.clear()
                val mt = aw.likeItems
                mt.clear()
                val itr = dt.iterator()
                while (itr.hasNext()) {
                    val curr = itr.next() as YoutubeVideo
                    aw.likeStates.put(curr.youtubeId, ComposeStates.stateOf(curr.isLike));
                    if (curr.isLike) {
                        mt.add(curr)
                    }
                    if ((obj.size < 100) && (!curr.isDeleted)) {
                        obj.add(curr)
                    }
                }
            }
            6-> {
                (target as YouTubePlayerSeekBar).f.setText("")
            }
            7 -> {
                val view = target as HoverHostView
                view.hoverExitPending = false
                val event = view.previousMotionEvent!!
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.dispatchHoverExit(event)
            }
            8 -> {
                val thiss = target as SemanticsChecker;
                Trace.beginSection("measureAndLayout")
                try {
                    thiss.layoutRoot.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    thiss.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                thiss.checkScheduled = false
            }
            9 -> {
                val obj = DaoManager.instance.fetchOneDayPagerData()
                val rt = (target as MainApplication)
                rt.pagerData.count = obj.count
                rt.pagerData.savedTime = obj.savedTime
                rt.pagerData.savedTraffic = obj.savedTraffic
            }
            10 -> {
                RippleController.update(target as RippleController)
            }
            11 -> {
                val data = (target as LogoActivity).intent.data
                val getSharedPreferences:SharedPreferences  = (target as LogoActivity).getSharedPreferences("block_sp", 0)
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
                Toast.makeText(
                    v.webView.getContext(),
                    StringResourceIds.browser_downloaded_msg,
                    Toast.LENGTH_LONG
                ).show()
            }
            13 -> {
                val target = target as L_2

                val previousState: Int = target.b
                val currentState: Int = target.a
                if (previousState == 0) {
                    target.c = true
                    target.f.f(o_2.ON_PAUSE)
                }
                if (currentState == 0 && target.c) {
                    target.f.f(o_2.ON_STOP)
                    target.d = true
                }

            }
            14 -> {
                val target = target as TextInputHost
                target.scheduledTask = null;
                val view = target.view;
                val host = target.commandQueue
                if(!view.isFocused && (view.rootView?.findFocus()?.onCheckIsTextEditor() == true)){
                    host.clear()
                    return
                }
                var pendingShow : Boolean? = null
                var pendingHide : Boolean? = null
                val count = target.commandQueue.size;
                val items = host.content;
                for (index in 0 until count) {
                    val mode = items[index] as ViewMode
                    when(mode.ordinal){
                        0 -> {
                            pendingHide = true
                            pendingShow = true
                        }
                        1 -> {
                            pendingHide = false
                            pendingShow = false
                        }
                        2, 3 -> {
                            if (pendingHide != false) {
                                pendingShow = (mode == ViewMode.ShowKeyboard)
                            }
                        }
                    }
                }
                host.clear()
                val bridge = target.inputBridge
                if (pendingHide == true) {
                    ((bridge.lazyManager as LazyValue).value as InputMethodManager).restartInput(bridge.hostView as View)
                }

                val show = pendingShow
                if(show != null){
                    if(show){
                        ((bridge.keyboardHolder as TaggedHolder).value as KeyboardController).show()
                    }else{
                        ((bridge.keyboardHolder as TaggedHolder).value as KeyboardController).hide()
                    }
                }
                if(pendingHide == false){
                    ((bridge.lazyManager as LazyValue).value as InputMethodManager).restartInput(bridge.hostView as View)
                }

            }
            15 -> {
                AFLogger.b(target as Function1<*, *>)
            }
            16 -> {
                WorkInitializer.b(target as WorkInitializer)
            }
            17 -> {
                CarouselLayoutManager.d(target as CarouselLayoutManager)
            }
            18 -> {
                DateSelector.i(target as EditText)
            }
            19 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            20 -> {
                SearchBar.q(target as SearchBar)
            }
            21 -> {
                val target = target as j_2
                target.b = false
                if(target.d.viewDragHelper?.g() == true){
                    target.a(target.a)
                }else if(target.d.state == 2){
                    target.d.setStateInternal(target.a)
                }
            }
            22 -> {
                (target as com.google.android.material.textfield.c_2).t(true)
            }
            23 ->{
                val target = target as com.google.android.material.textfield.i_2
                val popupShowing = target.h.isPopupShowing
                target.t(popupShowing)
                target.m = popupShowing
            }
            24 -> {
                TextInputLayout.a(target as TextInputLayout)
            }
            25 -> {
                val it = (target as PendingActionHolder)
                it.pendingAction?.run()
                it.pendingAction = null
            }
            26 -> {
                BackEventDispatcher.dispatch(target as BackEventDispatcher)
            }
            27 -> {
                val loader = target as FontMetadataLoader
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.fetchFont()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        // Only takes and releases the lock for this status
                        synchronized(loader.lock) {}
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val repo = try {
                        val context = loader.context
                        val fonts = arrayOf(fontInfo)
                        DialogUtils.beginTraceSection("TypefaceCompat.createFromFontInfo")
                        val typeface: Typeface? = try {
                            TypefaceSupport.impl.createTypeface(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FileMapping.mapFile(loader.context, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            PopupMenuWrapper(typeface, BlockSettingsHelper.readFontMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(repo)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }
            28 -> {
                val th = (StringResourceIds.guide_3_detail_5) as Int
                DialogUtils.showDialog(target as GuideActivity, (target as GuideActivity).getString(th))
            }
            else -> (target as DeferredAction).invoke()
        }
    }
}
