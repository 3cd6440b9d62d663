// Stands in for dev.shreyaspatil:capturable (not served): the modifier that records its content for a capture.
package dev.shreyaspatil.capturable

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import dev.shreyaspatil.capturable.controller.CaptureController

fun Modifier.capturable(controller: CaptureController): Modifier = drawWithContent {
    controller.layer.record { this@drawWithContent.drawContent() }
    drawLayer(controller.layer)
}
