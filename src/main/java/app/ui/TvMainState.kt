package app.ui

import app.shared.c0_2
import app.shared.d0_2
import jp.velberia.adblock.ui_tv.TVMainActivity

/**
 * Process-wide state for the TV screen. The activity parameters are ignored, and each setter only
 * writes its held value.
 */
object TvMainState {

    val tvVersionCode: d0_2 = d0_2(0)
    /**
     * Starts at 1 until a successful fetch stores the published TV version code.
     */
    val latestVersion: d0_2 = d0_2(1)
    val tvMessage = a0.b_2.s("")
    val tvFlag = a0.b_2.s(false)
    val density: c0_2 = c0_2(0.0f)
    val counter: d0_2 = d0_2(0)
    val loadingFlag = a0.b_2.s(false)
    /** One message: TvMainContent shows it under this name and TvActionHandler 3 clears it as tvMessage. */
    val downloadMessage = tvMessage
    /** The busy flag under the name TvMainContent reads for its busy indicator. */
    val isPremium get() = loadingFlag
    /** The update offer the download dialog shows ("%s" for the version); TvActionHandler 4 and 5 clear it. */
    val updateMessage = a0.b_2.s("")

    fun getVersionCode(activity: TVMainActivity): Int {
        return tvVersionCode.h()
    }

    fun setTvMessage(activity: TVMainActivity, value: String) {
        tvMessage.value = value
    }

    fun setTvFlag(activity: TVMainActivity, value: Boolean) {
        tvFlag.value = value
    }

    fun setDownloadMessage(activity: TVMainActivity, value: String) {
        downloadMessage.value = value
    }

    fun setLoadingFlag(activity: TVMainActivity, value: Boolean) {
        loadingFlag.value = value
    }

    fun setLoadingFlag(activity: TVMainActivity, value: String) {
        updateMessage.value = value
    }

}
