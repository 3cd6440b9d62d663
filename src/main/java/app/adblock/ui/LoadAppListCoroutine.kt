/*
 * Rebuilds the activity's app list on a worker thread, then hands off to AppListCoroutine on the
 * main dispatcher. The activity's own package is skipped, as is any package named in source 6 and
 * any package that does not request INTERNET. The new list replaces appList unless the comparison
 * call returns true. Packages listed in source 3 are then marked selected.
 */
package app.adblock.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import app.ui.TvMainState
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui_tv.TVMainActivity
import jp.velberia.adblock.vpn.model.AppInfo
import k0.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAppListCoroutine(
    val activity: TVMainActivity,
    val store: p_2,
    val config: p_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loading indicator is only turned on when there is nothing to show yet, so refreshing
        // a filled list happens without it.
        if (activity.appList.isEmpty()) TvMainState.setLoadingFlag(
            activity,
            true
        )
        val list = ArrayList<AppInfo>()
        val pm = activity.packageManager
        val packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
        for (v in packages) {
            if (v.packageName == activity.packageName) continue
            val packageName = v.packageName
            // This is read and split again for each package: names are separated by newlines, and
            // trailing empty entries are dropped.
            val blockPackages = DaoManager.instance.fetchSourceData(6)
                .split("\n".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

            // 黑名单包,没必要加入到本列表中
            var blackApp = false
            for (block in blockPackages) {
                if (block == packageName) {
                    blackApp = true
                    break
                }
            }
            // Blacklisted packages do not need to be added to this list.
            if (blackApp) continue

            val requestedPermissions = v.requestedPermissions
            if (requestedPermissions != null) {
                // An app is added once, on the first INTERNET match; the break keeps a repeated
                // permission from adding a duplicate.
                for (s in requestedPermissions) {
                    if (s == "android.permission.INTERNET") {
                        val appInfo = AppInfo().apply {
                            appName = v.applicationInfo!!.loadLabel(pm).toString()
                            this.packageName = v.applicationInfo!!.packageName
                            appIcon = v.applicationInfo!!.loadIcon(pm)
                            isSystemApp =
                                (v.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                        }
                        list.add(appInfo)
                        break
                    }
                }
            }
        }
        // When this call returns true the method stops here, so appList, the selection marks and
        // AppListCoroutine are left untouched.
        if (com.bumptech.glide.c_2.N(activity.appList, list)) return
        activity.appList.clear()
        activity.appList.addAll(list)
        // mark the apps stored in source 3 as selected
        val wall_list = DaoManager.instance.fetchSourceData(3)
        // Selection is applied after appList is replaced, so it marks the new AppInfo objects;
        // only packages named in source 3 get isSelected set here.
        if (!TextUtils.isEmpty(wall_list)) {
            val wall_packages = wall_list!!
                .split("\n".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val appInfoList: List<AppInfo> = activity.appList
            for (appInfo in appInfoList) {
                val packageName = appInfo.packageName
                for (dstStr in wall_packages) {
                    if (dstStr == packageName) {
                        appInfo.isSelected = true
                        break
                    }
                }
            }
        }
        TvMainState.setLoadingFlag(activity, false)
        // AppListCoroutine receives the same activity, store and config, and runs on Main.
        val s_2 = AppListCoroutine(activity, store, config)
        withContext(Dispatchers.Main, s_2)
    }
}
