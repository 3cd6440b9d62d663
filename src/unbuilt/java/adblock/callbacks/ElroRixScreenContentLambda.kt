/*
 * Picks one of six composable content bodies by contentIndex and runs it with four untyped
 * arguments that it casts to a scope, an int index, a Composer and an int change mask. Bodies 0
 * and 2 draw pager pages, and bodies 1, 3, 4 and 5 draw lazy-list rows for the history, bookmark,
 * folder and blacklist screens. Each body casts the held activity to its own screen class and
 * reads that screen's lists by index, so the index must be inside those lists when it composes.
 * Every startReplaceGroup is closed by end(false) and every startReusableNode by end(true), in
 * nesting order, so the Composer's groups stay balanced.
 */
package adblock.callbacks

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2

import app.resources.DrawableResIds
import app.resources.MipmapResIds
import app.resources.StringResourceIds

import checks.Preconditions

import filters.AdNonBlackListCallback

import folders.AdNonFolderListCallback

import functions.QuadFunction

import graphics.ColorFilterWrapper

import image.PlayerCueHelper

import java.util.Calendar

import jp.velberia.adblock.ui.browser.model.BookmarkData
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixFolderListActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixBlackListActivity
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryListActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity
import jp.velberia.adblock.vpn.model.ElroRixPacket
import jp.velberia.adblock.vpn.model.UrlData

import keys.CompositionKeys

import layout.ColumnPolicies
import layout.LayoutArrangements
import layout.RowPolicies

import lazy.LazyItemScope

import material.Checkboxes
import material.DialogUtils
import material.TextUtils2

import node.ComposeNodeSetters

import pager.PagerScope

import app.adblock.util.ElroRixUtilsKt

import ranges.FloatRanges

import runtime.ComposeNodeSetter
import app.shared.Composer
import runtime.Composers
import app.shared.MutableSizeState
import app.shared.StateHolder

import selection.CheckedChangeCallback

import text.FontWeights

import theme.AdNonColors
import theme.AdNonTheme

import elrorix.filter.compose.UrlEnabledCallback

import ui.Alignments
import ui.BaseModifier
import ui.ComposedModifiers

import unit.DayComparisons
import unit.ViewState

/**
 * Holds the activity that every body casts, and the contentIndex that call() uses to pick a body;
 * the pair is fixed when the object is built.
 */
class ElroRixScreenContentLambda(
    @JvmField val activity: ComponentActivity,
    @JvmField val contentIndex: Int)
    : QuadFunction {

    /**
     * Any contentIndex other than 0 to 4, including a negative one, falls through to the blacklist
     * body; for example 7 runs runContentLambda5. A wrong argument type or activity type fails
     * with a ClassCastException before anything is composed.
     */
    override fun call(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when (contentIndex) {
        0 -> runContentLambda0(p1 as PagerScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        1 -> runContentLambda1(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        2 -> runContentLambda2(p1 as PagerScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        3 -> runContentLambda3(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        4 -> runContentLambda4(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        else -> runContentLambda5(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
    }

    /**
     * Renders guide pages 0, 1 and 2. Any other page opens and closes an empty group under its own
     * key, so an out-of-range page draws nothing and the group structure stays balanced.
     */
    private fun runContentLambda0(
        it: PagerScope,
        page: Int,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") `$$changed`: Int
    ) {
        val guideActivity = activity as ElroRixGuideActivity
        when (page) {
            0 -> {
                // Each page has its own group key, so moving to another page replaces this group's
                // content instead of reusing it.
                composer.startReplaceGroup(340132566)
                ElroRixGuideActivity.stableFlags
                guideActivity.firstPage(0, composer)
                composer.end(false)
            }
            1 -> {
                composer.startReplaceGroup(340133782)
                ElroRixGuideActivity.stableFlags
                guideActivity.secondPage(0, composer)
                composer.end(false)
            }
            2 -> {
                composer.startReplaceGroup(340134998)
                ElroRixGuideActivity.stableFlags
                guideActivity.thirdPage(0, composer)
                composer.end(false)
            }
            else -> {
                composer.startReplaceGroup(1954279736)
                composer.end(false)
            }
        }
    }

    /**
     * Draws one history row: a column holding an optional date header, then a row with the domain
     * and the time, then a divider.
     */
    private fun runContentLambda1(
        item: LazyItemScope,
        position: Int,
        composer: Composer,
        changed: Int
    ) {
        // If the caller set neither 0x10 nor 0x20, the code asks the composer whether position
        // changed and records 32 for changed or 16 for unchanged. For example, changed = 0 and an
        // unchanged position give dirty = 16.
        val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(position)) 32 else 16) else changed
        // Skips only when the masked bits are exactly 0x10 and 0x80 with bit 0 clear. With changed
        // = 0 the mask gives 16, not 144, so the row recomposes; skipping needs the caller to pass
        // 0x80 and the position to be unchanged.
        if ((dirty and 0x91) == 144 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val historyListActivity = activity as ElroRixHistoryListActivity
        // Indexes the activity's packet list directly, so the position must be below its size.
        val packet = historyListActivity.packets[position] as ElroRixPacket
        var base = c_2.c(BaseModifier.INSTANCE, 1F)
        val verticalScrollArrangement = LayoutArrangements.TOP
        val horizontalAlignment = Alignments.START
        val rowMeasurePolicy = ColumnPolicies.columnMeasurePolicy(
            verticalScrollArrangement,
            horizontalAlignment,
            composer,
            0
        )
        // The key hash and the local map are read before the node starts so they describe this
        // call site, and the node setters below then apply them.
        val compoundKeyHashCode = composer.compoundKeyHash
        val currentCompositionLocalMap = composer.currentCompositionLocalMap()
        base = ComposedModifiers.materialize(composer, base)
        val constructor = ComposeNodeSetters.CONSTRUCTOR
        composer.startReusableNode()
        // Creates a new node on first insertion and reuses the existing node on recomposition.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeNodeSetter.set(composer, rowMeasurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY)
        ComposeNodeSetter.set(
            composer,
            currentCompositionLocalMap,
            ComposeNodeSetters.SET_COMPOSITION_LOCALS
        )
        val compoundKeySetter = ComposeNodeSetters.SET_COMPOSITE_KEY_HASH
        // Writes the key hash only on insertion or when the remembered hash differs, which avoids
        // a redundant setter call on every recomposition.
        if (composer.inserting || composer.rememberedValue() != compoundKeyHashCode) {
            CompositionKeys.update(compoundKeyHashCode, composer, compoundKeyHashCode, compoundKeySetter)
        }
        ComposeNodeSetter.set(composer, base, ComposeNodeSetters.SET_MODIFIER)
        composer.startReplaceGroup(-269119393)
        // A date header starts every entry whose day differs from the previous entry
        val packets = historyListActivity.packets
        // Position 0 always gets a header. For a later position, if its timestamp falls on the
        // same day as the packet just before it, isHeader is 0 and no header is drawn; any day
        // change gives 1.
        val isHeader = if (position != 0 &&
            DayComparisons.isSameDay(
                (packets[position] as ElroRixPacket).timestamp,
                (packets[position - 1] as ElroRixPacket).timestamp
            )
        ) 0 else 1
        if (isHeader != 0) {
            // Calendar.MONTH counts from zero, so January arrives as 0 and is passed to the format
            // string as 1.
            val formattedDate = Calendar.getInstance().apply {
                timeInMillis = packet.timestamp
            }.let {
                historyListActivity.getString(
                    StringResourceIds.youtube_date, it[Calendar.YEAR],
                    it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH]
                )
            }
            val headerFontSize = ViewState.sp(12)
            val headerFontWeight = FontWeights.HEADER
            val headerColor = AdNonTheme.colors.textColor
            val headerPadding = 8f
            TextUtils2.text(
                formattedDate,
                b_2.m(BaseModifier.INSTANCE, headerPadding, headerPadding, headerPadding, 0F),
                headerColor, headerFontSize, null, headerFontWeight, null, 0L,
                null, null, 0L, 0, false, 0, 0, null,
                null, composer, 199728, 0, 131024
            )
        }
        // Closes the header group whether or not a header was emitted, so both cases keep the same
        // group structure.
        composer.end(false)
        var base2 = c_2.c(BaseModifier.INSTANCE, 1F)
        val horizontalScrollArrangement = LayoutArrangements.START
        val verticalAlignment = Alignments.CENTER_VERTICALLY
        val rowMeasurePolicy2 = RowPolicies.rowMeasurePolicy(
            horizontalScrollArrangement,
            verticalAlignment, composer, 48
        )
        val compoundKeyHashCode2 = composer.compoundKeyHash
        val currentCompositionLocalMap2 = composer.currentCompositionLocalMap()
        base2 = ComposedModifiers.materialize(composer, base2)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeNodeSetter.set(composer, rowMeasurePolicy2, ComposeNodeSetters.SET_MEASURE_POLICY)
        ComposeNodeSetter.set(
            composer,
            currentCompositionLocalMap2,
            ComposeNodeSetters.SET_COMPOSITION_LOCALS
        )
        if (composer.inserting || composer.rememberedValue() != compoundKeyHashCode2) {
            CompositionKeys.update(compoundKeyHashCode2, composer, compoundKeyHashCode2, compoundKeySetter)
        }
        ComposeNodeSetter.set(composer, base2, ComposeNodeSetters.SET_MODIFIER)
        val domain = packet.domain
        val textFontSize = ViewState.sp(14)
        val textColor = AdNonTheme.colors.textColor
        // With the literal weight 1.0 this check passes, and coerceAtMost leaves the value at 1.0.
        if (!(1.0F > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // The fill-weighted domain text takes the row's remaining width, which pushes the time
        // text to the row's trailing end.
        val weightElement = LayoutWeightElement(FloatRanges.coerceAtMost(1.0F, Float.MAX_VALUE), true)
        val padding = 8f
        TextUtils2.text(
            domain, b_2.j(weightElement, padding),
            textColor, textFontSize, null, null, null,
            0L, null, null, 0L, 0, false,
            0, 0, null, null, composer,
            3072, 0, 131056
        )
        // Formats the same packet timestamp with the activity's timeFormat to give the right-hand
        // time.
        val secondaryText = historyListActivity.timeFormat.format(
            Calendar.getInstance().apply {
                timeInMillis = packet.timestamp
            }.time
        )
        val timeFontSize = ViewState.sp(12)
        val timeColor = AdNonTheme.colors.textColor
        val noPadding = 0f
        TextUtils2.text(
            secondaryText, b_2.m(
                BaseModifier.INSTANCE,
                noPadding, noPadding, padding, noPadding
            ),
            timeColor, timeFontSize, null, null, null,
            0L, null, null, 0L, 0, false, 0,
            0, null, null, composer,
            3120, 0, 131056
        )
        // Closes the inner row node. The divider is then emitted inside the column, and the last
        // end(true) closes the column.
        composer.end(true)
        DialogUtils.divider(null, 0F, AdNonColors.DIVIDER, composer, 384, 3)
        composer.end(true)
    }

    /**
     * Forwards the page and shifts the caller's mask right by 3, keeping bits 0xe. For example,
     * changed = 0x30 becomes 6, which moves the page's change bits into the first parameter slot
     * of guidePage.
     */
    private fun runContentLambda2(
        it: PagerScope,
        page: Int,
        composer: Composer,
        `$changed`: Int
    ) {
        ElroRixYoutubeGuideActivity.stableFlags
        (activity as ElroRixYoutubeGuideActivity).guidePage(page, composer, (`$changed` shr 3) and 0xe)
    }

    /**
     * Draws one bookmark-screen row: index 0 is the header, the next folders.size indices are
     * folders, and everything after that is a bookmark.
     */
    private fun runContentLambda3(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        if ((dirty and 0x91) == 144 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val bookmarkActivity = activity as ElroRixBookmarkListActivity
        if (index == 0) {
            composer.startReplaceGroup(276609426)
            ElroRixBookmarkListActivity.stableFlags
            bookmarkActivity.headerItem(0, composer)
            composer.end(false)
        } else if (index in 1..bookmarkActivity.folders.size) {
            composer.startReplaceGroup(276611443)
            bookmarkActivity.folderItem(
                bookmarkActivity.folders[index - 1] as BookmarkFolderData, index - 1, composer, 0
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(276613947)
            // Bookmarks follow the header row and all folders
            bookmarkActivity.bookmarkItem(
                bookmarkActivity.bookmarks[index - 1 - bookmarkActivity.folders.size] as BookmarkData,
                index - 1 - bookmarkActivity.folders.size, composer, 0
            )
            composer.end(false)
        }
    }

    /**
     * Draws one row of the folder picker: a tinted folder icon indented by depth, then the
     * folder's label, with a remembered click callback.
     */
    private fun runContentLambda4(
        it: LazyItemScope,
        position: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(position)) 32 else 16)
        }
        if ((dirty and 0x91) == 144 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val horizontalAlignment = Alignments.CENTER_VERTICALLY
        val span = c_2.c
        composer.startReplaceGroup(1819211894)
        val selectableFolder = activity as ElroRixFolderListActivity
        // Despite its name, this is true when the position's slot reports changed (0x70 bits equal
        // 32) or the activity instance changed; either case forces a new callback.
        val isSameItem =
            ((dirty and 0x70) == 32) or composer.changedInstance(selectableFolder)
        var rememberedValue = composer.rememberedValue()
        // The callback is built on first composition, when the slot is EMPTY, or when its inputs
        // change. Otherwise the same instance is reused across recompositions.
        if (isSameItem || rememberedValue === Composers.EMPTY) {
            rememberedValue = AdNonFolderListCallback(selectableFolder, position, 1)
            composer.updateRememberedValue(rememberedValue)
        }
        // The remembered value is used as a no-argument function.
        val mutableState = rememberedValue as Function0<*>
        composer.end(false)
        val hasError =
            androidx.compose.foundation.a_2.d(span, false, null, mutableState, 7)
        val placement = RowPolicies.rowMeasurePolicy(
            LayoutArrangements.START,
            horizontalAlignment, composer, 48
        )
        val compoundKeyHashCode = composer.compoundKeyHash
        val currentCompositionLocalMap = composer.currentCompositionLocalMap()
        val base = ComposedModifiers.materialize(composer, hasError)
        val constructor = ComposeNodeSetters.CONSTRUCTOR
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeNodeSetter.set(composer, placement, ComposeNodeSetters.SET_MEASURE_POLICY)
        ComposeNodeSetter.set(
            composer,
            currentCompositionLocalMap,
            ComposeNodeSetters.SET_COMPOSITION_LOCALS
        )
        val compoundKeySetter = ComposeNodeSetters.SET_COMPOSITE_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != compoundKeyHashCode) {
            CompositionKeys.update(compoundKeyHashCode, composer, compoundKeyHashCode, compoundKeySetter)
        }
        ComposeNodeSetter.set(composer, base, ComposeNodeSetters.SET_MODIFIER)
        // Folder rows index folders by position - 2 because of the two fixed rows before them.
        ElroRixFolderListActivity.stableFlags
        val folders = selectableFolder.folders
        val placement2 = selectableFolder.selectedFolderId
        // Row 0 adds a folder, row 1 is the default folder, the rest are the folders
        val isFolderIconSecondary = when (position) {
            0 -> DrawableResIds.folder_add
            1 -> DrawableResIds.icon_folder
            else -> if (
                (folders[position - 2] as BookmarkFolderData).id?.let {
                    // A folder with a null id skips the let, so the result is null, null == true
                    // is false, and that folder gets the plain icon. A folder whose id equals
                    // selectedFolderId gets the selected icon.
                    placement2 == it
                } == true
            ) {
                MipmapResIds.folder_selected
            } else {
                DrawableResIds.icon_folder
            }
        }
        val painterState = ElroRixUtilsKt.painterResource(isFolderIconSecondary, composer)
        // Sets the left inset: 16 for the two fixed rows, 56 for a top-level folder (null parent)
        // and 96 for any folder that has a parent. Only these two depth levels are told apart.
        val start = when (position) {
            0, 1 -> 16
            else -> if ((folders[position - 2] as BookmarkFolderData).parent == null)
                56
            else
                96
        }
        val isCheckboxShown = AdNonTheme.colors.iconColor
        // The icon is tinted with the theme's icon colour.
        val folderTint = ColorFilterWrapper(5, isCheckboxShown)
        val isSystemTheme = 16f
        PlayerCueHelper.drawImage(
            painterState, b_2.m(
                BaseModifier.INSTANCE,
                start.toFloat(),
                isSystemTheme, isSystemTheme,
                isSystemTheme
            ), null, null, 0F, folderTint, composer, 48, 56
        )
        // The label follows the same row split as the icon: the new-folder string, the
        // default-folder string, then each folder's own name.
        val isFolderNameSecondary = when (position) {
            0 -> selectableFolder.getString(StringResourceIds.browser_folder_new)
            1 -> selectableFolder.getString(StringResourceIds.bookmark_folder_default)
            else -> (folders[position - 2] as BookmarkFolderData).name
        }
        val titleFontSize = ViewState.sp(16)
        TextUtils2.text(
            isFolderNameSecondary, null,
            AdNonTheme.colors.textColor, titleFontSize, null,
            null, null, 0L, null,
            null, 0L, 0, false, 0,
            0, null, null, composer,
            3072, 0, 131058
        )
        // Closes the row node that was opened for this item.
        composer.end(true)
    }

    /**
     * Draws one blacklist row: a column holding a clickable row with an optional checkbox, the URL
     * and an enable switch, then a divider.
     */
    private fun runContentLambda5(
        item: LazyItemScope,
        position: Int,
        composer: Composer,
        changed: Int
    ) {
        val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(position)) 32 else 16) else changed
        if ((dirty and 0x91) == 144 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val blacklistActivity = activity as ElroRixBlackListActivity
        // Indexes the activity's url list directly, so the position must be below its size.
        val entry = blacklistActivity.urls[position] as UrlData
        var base = c_2.c(
            BaseModifier.INSTANCE, 1F
        )
        val rowMeasurePolicy = ColumnPolicies.columnMeasurePolicy(
            LayoutArrangements.TOP,
            Alignments.START, composer, 0
        )
        val compoundKeyHashCode = composer.compoundKeyHash
        val currentCompositionLocalMap = composer.currentCompositionLocalMap()
        base = ComposedModifiers.materialize(composer, base)
        val constructor = ComposeNodeSetters.CONSTRUCTOR
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeNodeSetter.set(composer, rowMeasurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY)
        ComposeNodeSetter.set(
            composer,
            currentCompositionLocalMap,
            ComposeNodeSetters.SET_COMPOSITION_LOCALS
        )
        val setter = ComposeNodeSetters.SET_COMPOSITE_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != compoundKeyHashCode) {
            CompositionKeys.update(compoundKeyHashCode, composer, compoundKeyHashCode, setter)
        }
        ComposeNodeSetter.set(composer, base, ComposeNodeSetters.SET_MODIFIER)
        var base75 = c_2.c(
            BaseModifier.INSTANCE, 1F
        )
        composer.startReplaceGroup(-215731739)
        // The row's click callback is rebuilt only when the activity or the entry instance changes
        // between compositions.
        val isChanged =
            (composer.changedInstance(blacklistActivity) or composer.changedInstance(entry))
        var rememberedValue = composer.rememberedValue()
        if (isChanged || rememberedValue === Composers.EMPTY) {
            rememberedValue = AdNonBlackListCallback(11, blacklistActivity, entry)
            composer.updateRememberedValue(rememberedValue)
        }
        val mutableState = rememberedValue as Function0<*>
        composer.end(false)
        base75 = androidx.compose.foundation.a_2.d(
            base75,
            false, null, mutableState, 7
        )
        val alignment = Alignments.CENTER_VERTICALLY
        val rowMeasurePolicy66 = RowPolicies.rowMeasurePolicy(LayoutArrangements.START, alignment, composer, 48)
        val compoundKeyHashCode55 = composer.compoundKeyHash
        val currentCompositionLocalMap44 = composer.currentCompositionLocalMap()
        base75 = ComposedModifiers.materialize(composer, base75)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeNodeSetter.set(composer, rowMeasurePolicy66, ComposeNodeSetters.SET_MEASURE_POLICY)
        ComposeNodeSetter.set(
            composer,
            currentCompositionLocalMap44,
            ComposeNodeSetters.SET_COMPOSITION_LOCALS
        )
        if (composer.inserting || composer.rememberedValue() != compoundKeyHashCode55) {
            CompositionKeys.update(compoundKeyHashCode55, composer, compoundKeyHashCode55, setter)
        }
        ComposeNodeSetter.set(composer, base75, ComposeNodeSetters.SET_MODIFIER)
        // This group is opened whether or not edit mode is on, so the row keeps the same group
        // structure as the mode toggles.
        composer.startReplaceGroup(1464943181)
        // The checkbox is only shown while the list is being edited
        if (blacklistActivity.editMode.getValue() as Boolean) {
            composer.startReplaceGroup(1464944833)
            // Seeded from entry.isChecked only while the slot is EMPTY. After that, the remembered
            // state is what the checkbox shows, and the callback receives this same holder.
            var checkedValue = composer.rememberedValue()
            if (checkedValue === Composers.EMPTY) {
                checkedValue = ComposeNodeSetter.mutableStateOf(entry.isChecked)
                composer.updateRememberedValue(checkedValue)
            }
            val mutableState44: StateHolder<*> = checkedValue as MutableSizeState<*>
            composer.end(false)
            val noPadding = 0f
            val modifier = b_2.m(
                BaseModifier.INSTANCE,
                16f,
                noPadding,
                noPadding,
                noPadding
            )
            val value = mutableState44.getValue() as Boolean
            composer.startReplaceGroup(1464954310)
            // The checked-change callback is rebuilt when the entry or the activity instance
            // changes; otherwise the remembered one is reused.
            val zero44 = composer.changedInstance(entry) or composer.changedInstance(blacklistActivity)
            var onCheckedChange = composer.rememberedValue()
            if (zero44 || onCheckedChange === Composers.EMPTY) {
                onCheckedChange = CheckedChangeCallback(entry, blacklistActivity, mutableState44, 3)
                composer.updateRememberedValue(onCheckedChange)
            }
            val checkedCallback = onCheckedChange as Function1<*, *>
            composer.end(false)
            Checkboxes.checkbox(
                value, checkedCallback,
                modifier, false, null, null, composer, 384, 56
            )
        }
        composer.end(false)
        val clickable69 = entry.url
        val fontSize44 = ViewState.sp(14)
        val bodySmall44 = AdNonTheme.colors.textColor
        if (!(1.0F > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // The fill-weighted URL text takes the width left between the checkbox and the switch.
        val weightElement = LayoutWeightElement(FloatRanges.coerceAtMost(1.0F, Float.MAX_VALUE), true)
        val horizontalPadding = 16f
        val verticalPadding = 8f
        TextUtils2.text(
            clickable69, b_2.k(weightElement, horizontalPadding, verticalPadding),
            bodySmall44, fontSize44, null, null, null,
            0L, null, null, 0L, 0, false,
            0, 0, null, null, composer,
            3072, 0, 131056
        )
        composer.startReplaceGroup(1464976703)
        // Seeded once from entry.enabled, like the checked state; the remembered state then drives
        // the switch value read below.
        var enabledValue = composer.rememberedValue()
        if (enabledValue === Composers.EMPTY) {
            enabledValue = ComposeNodeSetter.mutableStateOf(entry.enabled)
            composer.updateRememberedValue(enabledValue)
        }
        val mutableState75 = enabledValue as MutableSizeState<*>
        composer.end(false)
        val modifier55 = b_2.m(
            BaseModifier.INSTANCE,
            0f,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        val switchColors = DialogUtils.switchColors(AdNonTheme.colors.accentColor, composer)
        val value55 = mutableState75.getValue() as Boolean
        composer.startReplaceGroup(1464988785)
        // The switch callback is keyed on the entry alone and receives the same remembered enabled
        // state.
        val zero55 = composer.changedInstance(entry)
        var rememberedValue75 = composer.rememberedValue()
        if (zero55 || rememberedValue75 === Composers.EMPTY) {
            rememberedValue75 = UrlEnabledCallback(entry, mutableState75, 0)
            composer.updateRememberedValue(rememberedValue75)
        }
        val enabledCallback = rememberedValue75 as Function1<*, *>
        composer.end(false)
        androidx.compose.material3.a_2.a(
            value55, enabledCallback, modifier55, null, false,
            switchColors, null, composer, 384, 88
        )
        // Closes the inner row. The divider is then emitted inside the column, and the final
        // end(true) closes the column.
        composer.end(true)
        DialogUtils.divider(
            null, 0F, AdNonColors.DIVIDER,
            composer, 384, 3
        )
        composer.end(true)
    }
}
