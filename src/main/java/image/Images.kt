/*
 * Draws bitmaps that load in the background. Each public composable keeps a nullable bitmap in
 * state remembered per source, fills it from a LaunchedEffect on the IO dispatcher, and renders it
 * through ImageOrEmpty.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An image loaded from [url] (through Glide, off the main thread); empty until it arrives or if it fails. */
@Composable
fun UrlImage(url: String, modifier: Modifier) {
    val context = LocalContext.current
    // A new url resets the state to null, so the old picture is not shown while the next one
    // loads.
    val bitmap = remember(url) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(url) {
        bitmap.value = withContext(Dispatchers.IO) {
            // runCatching turns any failure of the blocking get into null, which leaves the slot
            // empty.
            runCatching { Glide.with(context).asBitmap().load(url).submit().get() }.getOrNull()
        }
    }
    ImageOrEmpty(bitmap.value, modifier)
}

/** An icon stored in [file]; empty when the file is missing or unreadable. */
@Composable
fun SvgImage(file: File, modifier: Modifier) {
    val bitmap = remember(file) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(file) {
        // decodeFile gives null for a missing or undecodable file.
        bitmap.value = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(file.path) }
    }
    ImageOrEmpty(bitmap.value, modifier)
}

@Composable
private fun ImageOrEmpty(bitmap: Bitmap?, modifier: Modifier) {
    // The empty Box keeps the modifier, so any size it sets is held before the bitmap arrives.
    if (bitmap != null) Image(bitmap.asImageBitmap(), null, modifier) else Box(modifier)
}
