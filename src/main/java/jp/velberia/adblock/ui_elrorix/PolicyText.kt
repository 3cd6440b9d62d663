package jp.velberia.adblock.ui_elrorix

import androidx.compose.ui.text.AnnotatedString

/** The policy text as shown: plain text without link annotations (the terms open from their own button). */
fun String.buildAnnotatedString(): AnnotatedString = AnnotatedString(this)
