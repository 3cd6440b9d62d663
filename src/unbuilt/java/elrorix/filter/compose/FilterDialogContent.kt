/*
 * Renders one of a fixed set of composable pieces for the filter dialogs, chosen by the id given
 * to the constructor. The companion holds one shared instance per id, and callers invoke it with a
 * Composer and an int of flags. Each branch either skips its group or emits a text, an icon, an
 * image, or a row of image plus label, then returns Unit. Several ids draw identical content: 1
 * and 11, 2, 9 and 12, 3 and 13, 4 and 14, 5 and 15, 6 and 16, and 7 with 17 through the else
 * branch. Editing one copy does not change its twin.
 */
package elrorix.filter.compose

import fonts.TextWeight
import graphics.ColorFilterWrapper
import icons.IconVectors
import images.ImageViews
import keys.CompositeKeys
import layout.Arrangements
import layout.RowMeasurePolicies
import material.IconViews
import material.Texts
import node.NodeSetters
import painters.PainterResources
import app.resources.DrawableResIds
import app.resources.StringResourceIds
import app.shared.ComposeStates
import app.shared.Composer
import strings.StringResolver
import theme.AppColors
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import units.TextUnits
import vectors.IconGraphics
import kotlin.Unit

// 过滤器对话框内容
class FilterDialogContent(private val id: Int) : (Any?, Any?) -> Any {

    /**
     * p1 must be a Composer and p2 a Number, or the casts throw. The flags are used only to decide
     * whether the whole group can be skipped.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()

        return when (id) {
            0 -> {
                // Only the low two bits of flags matter here. For flags 2, 2 and 3 gives 2, so the
                // group is skipped when the composer reports skipping. For flags 0 or 3 the text
                // is always emitted.
                if (flags and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title is resolved through the composer during composition, and then
                    // drawn in strong weight with the top bar content color.
                    val title = StringResolver.resolve(StringResourceIds.filter_black_list_title, composer)
                    val weight = TextWeight.strong
                    Texts.text(
                        title, null, AppColors.current.topBarContent, 0L, null, weight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034
                    )
                }
                Unit
            }
        // This renders the same hint as id 11.
        1 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Hint text
                Texts.text(
                    StringResolver.resolve(StringResourceIds.filter_dialog_hint, composer), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            Unit
        }
        2 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This is the same navigation icon that ids 9 and 12 draw, tinted with the top bar
                // content color.
                IconViews.icon(IconVectors.navigationIcon(), null, AppColors.current.topBarContent, composer, 48)
            }
            Unit
        }
        3 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This is the same alternate icon that id 13 draws.
                IconViews.icon(IconGraphics.alternateIcon(), null, AppColors.current.topBarContent, composer, 48)
            }
            Unit
        }
        4 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Menu select hint
                Texts.text(
                    StringResolver.resolve(StringResourceIds.filter_menu_select, composer), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            Unit
        }
        // This builds a layout node by hand rather than through a row helper. Ids 5 and 15 hold
        // identical copies of this code.
        5 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Delete row: icon followed by label, vertically centered
                val centerVertically = Alignments.centerVertically
                val baseModifier = BaseModifier.instance
                // The same 16f value feeds both the row modifier and the label modifier below, so
                // changing it affects both.
                val horizontalPadding = 16f
                val rowModifier = androidx.compose.foundation.layout.b_2.l(baseModifier, horizontalPadding, 0.0f, 2)
                // Children are placed from the start and centered vertically within the row.
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                // The key hash, the composition locals and the materialized modifier are all read
                // before the node is opened. They are applied to the node only after it exists.
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val modifier = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.nodeFactory
                // This opens a reusable node that must be closed by the end(true) call at the
                // bottom of this branch.
                composer.startReusableNode()
                // On first insertion a fresh node is built with the factory. Otherwise the node
                // already in the composition is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeStates.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeStates.setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written on first insertion, or when the remembered value no
                // longer equals the current compound key hash. Recompositions where nothing
                // changed skip the update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                }
                // The materialized modifier is written last, after the measure policy, the locals
                // and the key hash.
                ComposeStates.setNodeValue(composer, modifier, NodeSetters.setModifier)
                val painter = PainterResources.load(DrawableResIds.delete, composer)
                val tint = AppColors.current.menuContent
                // The delete icon is tinted with the menu content color through a
                // ColorFilterWrapper.
                ImageViews.image(painter, null, null, null, 0.0f, ColorFilterWrapper(5, tint), composer, 48, 60)
                val label = StringResolver.resolve(StringResourceIds.delete, composer)
                val labelColor = AppColors.current.menuContent
                // The label is drawn at a fixed 12 sp in the same menu content color as the icon.
                val labelSize = TextUnits.sp(12)
                val zero = 0f
                Texts.text(
                    label,
                    androidx.compose.foundation.layout.b_2.m(baseModifier, horizontalPadding, zero, zero, zero),
                    labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3120, 0, 131056
                )
                // This closes the node opened by startReusableNode, so the image and text emitted
                // in between belong to this row.
                composer.end(true)
            }
            Unit
        }
        6 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This is the add icon, tinted like the delete icon. Id 16 has the same code.
                val painter = PainterResources.load(DrawableResIds.add, composer)
                val tint = AppColors.current.menuContent
                ImageViews.image(painter, null, null, null, 0.0f, ColorFilterWrapper(5, tint), composer, 48, 60)
            }
            Unit
        }
        7 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This renders the dialog title in the dialog title color. The else branch,
                // reached by id 17, draws exactly this.
                Texts.text(
                    StringResolver.resolve(StringResourceIds.filter_dialog_title, composer), null,
                    AppColors.current.dialogTitle, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131066
                )
            }
            Unit
        }
        8 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Option text
                val title = StringResolver.resolve(StringResourceIds.option_bypass, composer)
                val weight = TextWeight.strong
                Texts.text(
                    title, null, AppColors.current.topBarContent, 0L, null, weight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034
                )
            }
            Unit
        }
        9 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                IconViews.icon(IconVectors.navigationIcon(), null, AppColors.current.topBarContent, composer, 48)
            }
            Unit
        }
        10 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Unlike ids 0 and 8, this title sets an explicit size of 18 sp, and the flag
                // arguments passed to the text call differ to match.
                val title = StringResolver.resolve(StringResourceIds.filter_white_app_title, composer)
                val weight = TextWeight.strong
                Texts.text(
                    title, null, AppColors.current.topBarContent, TextUnits.sp(18), null, weight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
                )
            }
            Unit
        }
        11 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Hint text
                Texts.text(
                    StringResolver.resolve(StringResourceIds.filter_dialog_hint, composer), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            Unit
        }
        12 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This draws the same navigation icon as ids 2 and 9.
                IconViews.icon(IconVectors.navigationIcon(), null, AppColors.current.topBarContent, composer, 48)
            }
            Unit
        }
        13 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This is a duplicate of id 3.
                IconViews.icon(IconGraphics.alternateIcon(), null, AppColors.current.topBarContent, composer, 48)
            }
            Unit
        }
        14 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Menu select hint
                Texts.text(
                    StringResolver.resolve(StringResourceIds.filter_menu_select, composer), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            Unit
        }
        15 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Delete row: icon followed by label, vertically centered
                val centerVertically = Alignments.centerVertically
                val baseModifier = BaseModifier.instance
                val horizontalPadding = 16f
                val rowModifier = androidx.compose.foundation.layout.b_2.l(baseModifier, horizontalPadding, 0.0f, 2)
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val modifier = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeStates.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeStates.setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeStates.setNodeValue(composer, modifier, NodeSetters.setModifier)
                val painter = PainterResources.load(DrawableResIds.delete, composer)
                val tint = AppColors.current.menuContent
                ImageViews.image(painter, null, null, null, 0.0f, ColorFilterWrapper(5, tint), composer, 48, 60)
                val label = StringResolver.resolve(StringResourceIds.delete, composer)
                val labelColor = AppColors.current.menuContent
                val labelSize = TextUnits.sp(12)
                val zero = 0f
                Texts.text(
                    label,
                    androidx.compose.foundation.layout.b_2.m(baseModifier, horizontalPadding, zero, zero, zero),
                    labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3120, 0, 131056
                )
                composer.end(true)
            }
            Unit
        }
        16 -> {
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This is a duplicate of id 6.
                val painter = PainterResources.load(DrawableResIds.add, composer)
                val tint = AppColors.current.menuContent
                ImageViews.image(painter, null, null, null, 0.0f, ColorFilterWrapper(5, tint), composer, 48, 60)
            }
            Unit
        }
        else -> {
            // Id 17, and any id not listed above, falls through to here and renders the same title
            // as id 7.
            if (flags and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Dialog title text
                Texts.text(
                    StringResolver.resolve(StringResourceIds.filter_dialog_title, composer), null,
                    AppColors.current.dialogTitle, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131066
                )
            }
            Unit
        }
        }
    }

    /**
     * These are the shared instances, one per id. The id alone decides the content, so names can
     * mislead: startIcon, closeIcon and actionIcon all draw the navigation icon.
     */
    companion object {
        @JvmField
        val blackListTitle = FilterDialogContent(0)

        @JvmField
        val dialogHint = FilterDialogContent(1)

        @JvmField
        val startIcon = FilterDialogContent(2)

        @JvmField
        val homeIcon = FilterDialogContent(3)

        @JvmField
        val menuSelectHint = FilterDialogContent(4)

        /**
         * Id 5 is the only instance, along with id 15, that emits a layout node rather than a
         * single text, icon or image.
         */
        @JvmField
        val deleteRow = FilterDialogContent(5)

        @JvmField
        val addButton = FilterDialogContent(6)

        @JvmField
        val dialogTitle = FilterDialogContent(7)

        @JvmField
        val bypassOption = FilterDialogContent(8)

        @JvmField
        val closeIcon = FilterDialogContent(9)

        /**
         * Id 10 is the only title that sets its own text size.
         */
        @JvmField
        val whiteAppTitle = FilterDialogContent(10)

        @JvmField
        val dialogHintAlt = FilterDialogContent(11)

        @JvmField
        val actionIcon = FilterDialogContent(12)

        @JvmField
        val homeIconAlt = FilterDialogContent(13)

        @JvmField
        val menuSelectAlt = FilterDialogContent(14)

        @JvmField
        val deleteAlt = FilterDialogContent(15)

        @JvmField
        val addAlt = FilterDialogContent(16)

        /**
         * Id 17 has no case of its own and relies on the else branch.
         */
        @JvmField
        val dialogTitleAlt = FilterDialogContent(17)
    }
}
