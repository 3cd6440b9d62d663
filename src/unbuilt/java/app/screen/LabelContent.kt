/*
 * Emits composer content for a label, drawn either as an icon-and-text row or as text alone,
 * depending on the type code. Type 7 builds a row layout node by hand: it stores the measure
 * policy, composition locals, key hash and modifier on the node, then adds a tinted back icon and
 * the label. The Boolean state is read during composition, so its current value decides the tint
 * each time this content runs.
 */
package app.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.composition.KeyHashUpdater
import app.config.AppConfig
import app.graphics.TintFilter
import app.layout.Arrangements
import app.layout.RowPolicies
import app.node.NodeOps
import app.resources.DrawableResIds
import app.shared.ComposerHandle
import app.shared.MutableSizeState
import app.shared.NodeUpdates
import app.theme.ThemeColors
import app.ui.Alignments
import app.ui.ModifierSupport
import app.ui2.ControlColorDefaults
import app.ui2.Text
import app.units.TextUnits
import app.util.PainterUtils

/**
 * Label content: type 7 draws a tinted back icon in a row before the label,
 * other types draw only the label.
 */
class LabelContent(
    private val type: Int,
    private val label: String?,
    private val state: MutableSizeState
) : Function2<ComposerHandle, Int, Unit> {
    override fun invoke(composer: ComposerHandle, p2: Int) {
        // With bit 1 set and bit 0 clear in p2, for example p2 = 2, and a skipping composer,
        // nothing is emitted.
        if ((p2 and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            when (type) {
                7 -> {
                    // Paired with the final endGroup(false). The node opened by startNode closes
                    // with endGroup(true), and the inner tint group closes right after the colour
                    // is chosen.
                    composer.startGroup(996796577)
                    val verticalAlignment = Alignments.centerVertically
                    val modifier = Modifier
                    val measurePolicy = RowPolicies.row(Arrangements.rowDefault, verticalAlignment, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierSupport.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    composer.startNode()
                    // On first composition a new row node is created. On later runs the existing
                    // node is reused, and only changed properties are written.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.update(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    NodeUpdates.update(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // Store the key hash on the node when inserting or when it changed
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdates.update(composer, materialized, NodeOps.setModifier)
                    val icon = AppConfig.painterResource(DrawableResIds.tv_back, composer)
                    composer.startGroup(1180042143)
                    // The icon uses the accent colour while the state is true, and the current
                    // theme colour otherwise.
                    val tint = if (state.value as Boolean) {
                        ControlColorDefaults.colors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 16383).accentColor
                    } else {
                        ThemeColors.currentColors.toColor()
                    }
                    composer.endGroup(false)
                    PainterUtils.image(icon, null, null, null, 0.0f, TintFilter(5, tint), composer, 48, 60)
                    // Both branches require a non-null label when this content runs.
                    val text = label!!
                    val fontSize = TextUnits.sp(16)
                    // A start padding of 16 dp separates the label from the icon. Text size is 16
                    // sp in both branches.
                    Text(text, modifier.padding(start = 16.dp), 0L, fontSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060)
                    // Closes the row node before the outer group, matching startNode above.
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
                else -> {
                    // The plain branch opens its own group that holds only the label, with no row
                    // or icon.
                    composer.startGroup(997655432)
                    val text = label!!
                    Text(text, null, 0L, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3072, 0, 131062)
                    composer.endGroup(false)
                }
            }
        }
    }
}
