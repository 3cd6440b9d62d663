/*
 * Loads or saves the whitelist screen's state on the activity, depending on kind. Saving writes
 * the selected package names as newline-joined text under source 3. It writes the URL rules as
 * flag-prefixed lines under source 5. Loading rebuilds appList from installed packages that
 * request INTERNET, leaving out the activity's own package and those listed in source 6. It then
 * marks selections from source 3, parses rules from source 5, splits the apps into filteredUrls
 * and appItems, and snapshots the URL items and selection flags. Saving reads isSelected and
 * urlItems as the load and later edits left them.
 */
package elrorix.filter.compose

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity
import jp.velberia.adblock.vpn.model.AppInfo
import jp.velberia.adblock.vpn.model.SourceData
import jp.velberia.adblock.vpn.model.UrlData

/**
 * kind 0 runs the save branch and every other value runs the load branch.
 */
class WhiteListLoader(
    val activity: ElroRixWhiteListActivity,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Saves the selected packages (source 3) and the URL rules (source 5).
                if (activity.appList.size == 0) {
                    // An empty app list stores an empty string rather than skipping the write.
                    DaoManager.instance.storeSourceData(SourceData(3, ""))
                } else {
                    // Only apps whose isSelected is true are appended, each followed by a newline.
                    val builder = StringBuilder()
                    activity.appList.forEach { app ->
                        if (app.isSelected) {
                            builder.append(app.packageName).append('\n')
                        }
                    }
                    // When apps exist but none is selected, the same empty string is stored as for
                    // an empty list.
                    if (builder.isEmpty()) {
                        DaoManager.instance.storeSourceData(SourceData(3, ""))
                    } else {
                        // The substring drops the trailing newline, so "a\nb\n" is stored as
                        // "a\nb".
                        DaoManager.instance.storeSourceData(
                            SourceData(3, builder.substring(0, builder.length - 1))
                        )
                    }
                }
                val urlItems = activity.urlItems
                if (urlItems.size == 0) {
                    DaoManager.instance.storeSourceData(SourceData(5, ""))
                } else {
                    val builder = StringBuilder()
                    // Each rule becomes one line; an enabled "example.com" is written as
                    // "1example.com".
                    val iter = urlItems.listIterator()
                    while (iter.hasNext()) {
                        val item = iter.next() as UrlData
                        // Each line is '1' or '0' for the enabled flag, followed by the URL.
                        builder.append(if (item.enabled) '1' else '0').append(item.url).append('\n')
                    }
                    // As with packages, the final newline is cut off before storing.
                    DaoManager.instance.storeSourceData(
                        SourceData(5, builder.substring(0, builder.length - 1))
                    )
                }
            }
            else -> {
                // appList is cleared first so a repeated load does not append the same apps twice.
                val appList = activity.appList
                appList.clear()
                // GET_PERMISSIONS is requested so that requestedPermissions is filled in for the
                // INTERNET check below.
                val installed: List<PackageInfo> = activity.packageManager
                    .getInstalledPackages(PackageManager.GET_PERMISSIONS)
                installed.forEach { info: PackageInfo ->
                    if (info.packageName != activity.packageName) {
                        val packageName = info.packageName
                        // Packages listed in source 6 are left out.
                        val proxy = DaoManager.instance.fetchSourceData(6)
                        // dropLastWhile removes trailing empty strings, so a trailing newline does
                        // not yield an empty entry.
                        val proxyList = Regex("\n").split(proxy)
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (item in proxyList) {
                            if (item == packageName) {
                                // return@forEach skips to the next installed package, so a listed
                                // package never reaches the permission check.
                                return@forEach
                            }
                        }
                        // A package with null requestedPermissions is not added.
                        info.requestedPermissions?.let { perms: Array<String> ->
                            val iterator = perms.iterator()
                            while (iterator.hasNext()) {
                                val permission = iterator.next()
                                // The first INTERNET match adds the app, and the break stops
                                // further checks, so each package is added at most once.
                                if (permission == "android.permission.INTERNET") {
                                    val item = AppInfo()
                                    val appInfo = info.applicationInfo
                                    item.appName = appInfo?.loadLabel(activity.packageManager).toString()
                                    item.packageName = appInfo?.packageName
                                    item.appIcon = appInfo?.loadIcon(activity.packageManager)
                                    // The app counts as a system app when FLAG_SYSTEM is set or
                                    // when applicationInfo is null.
                                    item.isSystemApp = !(appInfo != null && (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0)
                                    appList.add(item)
                                    break
                                }
                            }
                        }
                    }
                }
                // Selections are restored only for apps that made it into appList; stored names
                // with no installed match are ignored.
                val selected = DaoManager.instance.fetchSourceData(3)
                if (!TextUtils.isEmpty(selected)) {
                    val selectedList = Regex("\n").split(selected)
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    appList.forEach { item: AppInfo ->
                        for (pkg in selectedList) {
                            if (pkg == item.packageName) {
                                item.isSelected = true
                                break
                            }
                        }
                    }
                }
                // Each stored line's first character is the enabled flag and the rest is the URL,
                // so "0ads.example" becomes url "ads.example" with enabled false.
                val urlData = DaoManager.instance.fetchSourceData(5)
                val urlList = Regex("\n").split(urlData)
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val urlItems = activity.urlItems
                urlList.forEach { raw: String ->
                    if (raw.isNotEmpty()) {
                        urlItems.add(UrlData(raw.substring(1), raw[0] == '1'))
                    }
                }
                // isLoading is set to false before the lists the screen shows are filled below.
                activity.isLoading.value = false
                // System apps go to filteredUrls and all others to appItems.
                appList.forEach { info ->
                    if (info.isSystemApp) {
                        activity.filteredUrls.add(info)
                    } else {
                        activity.appItems.add(info)
                    }
                }
                // The snapshot holds new UrlData copies, so editing an entry's url in urlItems
                // leaves initialUrlItems unchanged.
                val initialUrlItems = activity.initialUrlItems
                initialUrlItems.clear()
                val iter = urlItems.listIterator()
                while (iter.hasNext()) {
                    val data = iter.next() as UrlData
                    initialUrlItems.add(UrlData(data.url, data.enabled))
                }
                // Flags are added in appList order, so index i matches appList[i].
                val initialAppSelections = activity.initialAppSelections
                initialAppSelections.clear()
                appList.forEach { info: AppInfo ->
                    initialAppSelections.add(info.isSelected)
                }
            }
        }
    }
}
