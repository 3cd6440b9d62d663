/*
 * Compose dialog helpers plus small standalone utilities. The dialogs report every outcome through
 * the callbacks passed in. The caller decides whether a dialog stays visible, either with a show
 * flag or by no longer calling it. The other functions pack two 32-bit values into a Long, count
 * combinations, wait on a Lifecycle, close resources without losing a primary error, and build or
 * walk navigation graphs.
 */
package app.adblock.util

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import theme.AppColors
import java.io.Closeable
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Back or an outside tap counts as cancel. A null title or text becomes an empty Text, and the
 * labels are string resource ids resolved here.
 */
@Composable
fun showConfirmDialog(
    title: String? = "",
    text: String?,
    @StringRes okLabel: Int = android.R.string.ok,
    @StringRes cancelLabel: Int = android.R.string.cancel,
    cancel: () -> Unit,
    ok: () -> Unit) {
    AlertDialog(
        onDismissRequest = cancel,
        confirmButton = { TextButton(onClick = ok) { Text(stringResource(okLabel)) } },
        dismissButton = { TextButton(onClick = cancel) { Text(stringResource(cancelLabel)) } },
        title = { Text(title ?: "") },
        text = { Text(text ?: "") })
}

/**
 * Dismissing also calls [ok], so the caller must clear [show] there to hide the dialog.
 */
@Composable
fun showOptionalDialog(
    show: Boolean,
    title: String?,
    text: String?,
    ok: () -> Unit) {
    if (show) {
        AlertDialog(
            onDismissRequest = ok,
            confirmButton = { TextButton(onClick = ok) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(title ?: "") },
            text = { Text(text ?: "") })
    }
}

/**
 * Same as showOptionalDialog but without a title.
 */
@Composable
fun showSimpleDialog(
    show: Boolean,
    text: String?,
    ok: () -> Unit) {
    if (show) {
        AlertDialog(
            onDismissRequest = ok,
            confirmButton = { TextButton(onClick = ok) { Text(stringResource(android.R.string.ok)) } },
            text = { Text(text ?: "") })
    }
}

/**
 * [fileName] only seeds the field, because remember has no key, so a later change to it is not
 * shown.
 */
@Composable
fun showFileNameDialog(
    fileName: String,
    cancel: () -> Unit,
    ok: (String) -> Unit) {
    val textState = remember { mutableStateOf(fileName) }
    AlertDialog(
        onDismissRequest = cancel,
        confirmButton = {
            TextButton(onClick = { cancel(); ok(textState.value) }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = { TextButton(onClick = cancel) { Text(stringResource(android.R.string.cancel)) } },
        text = {
            BasicTextField(
                value = textState.value,
                onValueChange = { textState.value = it },
                singleLine = true,
            )
        },
    )
}

/**
 * As in showFileNameDialog, unkeyed remember means [defaultValue] is read only on first
 * composition.
 */
@Composable
fun showCounterDialog(
    defaultValue: Int = 0,
    cancel: () -> Unit,
    ok: (Int, Boolean) -> Unit) {
    val countState = remember { mutableIntStateOf(defaultValue) }
    val checked = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = cancel,
        confirmButton = {
            TextButton(onClick = { cancel(); ok(countState.intValue, checked.value) }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = { TextButton(onClick = cancel) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(stringResource(android.R.string.dialog_alert_title)) },
        text = {
            Row {
                Text(countState.intValue.toString())
                Column {
                    // The count has no bounds, so it can go negative.
                    Button(onClick = { countState.intValue += 1 }) { Text("+") }
                    Button(onClick = { countState.intValue -= 1 }) { Text("–") }
                }
                Checkbox(checked.value, { checked.value = it })
            }
        },
    )
}

/** Shows [detail] with the first occurrence of [key] styled as a link to [link]. */
@Composable
fun showLinkedTextDialog(
    key: String,
    title: String,
    detail: String,
    okStr: String,
    cancelStr: String,
    link: String,
    web: (String) -> Unit,
    cancel: () -> Unit,
    ok: () -> Unit) {
    // Only the first occurrence of [key] is linked.
    val start = detail.indexOf(key)
    val end = start + key.length
    val annotatedString = buildAnnotatedString {
        append(detail)
        val linkStyle = SpanStyle(
            color = AppColors.Default.link,
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline)
        addStyle(linkStyle, start, end)
        // The tag is [key] itself, and the click handler below looks annotations up by the same
        // tag.
        addStringAnnotation(key, link, start, end)
    }
    AlertDialog(
        onDismissRequest = cancel,
        confirmButton = { TextButton(onClick = ok) { Text(okStr) } },
        dismissButton = { TextButton(onClick = cancel) { Text(cancelStr) } },
        title = { Text(title) },
        text = {
            ClickableText(annotatedString) { offset ->
                annotatedString.getStringAnnotations(key, offset, offset).firstOrNull()?.let { ann ->
                    web(ann.item)
                }
            }
        })
}

/** showConfirmDialog under the browser history screen's argument names. */
@Composable
fun ConfirmDialog(message: String, @StringRes confirmText: Int, @StringRes cancelText: Int, onConfirm: () -> Unit, onCancel: () -> Unit) =
    showConfirmDialog(null, message, confirmText, cancelText, onCancel, onConfirm)

/** showConfirmDialog with a title, under the bookmark screen's argument names. */
@Composable
fun ConfirmDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    showConfirmDialog(title, message, cancel = onDismiss, ok = onConfirm)

/** showConfirmDialog for deleting [name]; confirming hands [name] on. */
@Composable
fun DeleteConfirmDialog(name: String, onCancel: () -> Unit, onConfirm: (String) -> Unit) =
    showConfirmDialog(null, name, cancel = onCancel, ok = { onConfirm(name) })

/** showConfirmDialog under the backup screen's argument names. */
@Composable
fun ErrorDialog(message: String, @StringRes confirmTextId: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    showConfirmDialog(null, message, confirmTextId, cancel = onDismiss, ok = onConfirm)

/**
 * While [isSet] is true, shows a spinner that back and outside taps cannot dismiss, so it hides
 * only when the caller clears the flag.
 */
@Composable
fun showDialogIf(isSet: Boolean) {
    if (isSet) {
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            content = { CircularProgressIndicator() })
    }
}

/** Rect spanning from [offset] over [size]. */
fun rectPlusOffset(offset: Offset, size: Size): Rect {
    // For example, offset (10, 20) with size 30×40 gives left 10, top 20, right 40 and bottom 60.
    return Rect(
        offset.x,
        offset.y,
        offset.x + size.width,
        offset.y + size.height,
    )
}

/**
 * Suspends the coroutine until the [Lifecycle] has reached at least the [Lifecycle.State.STARTED] state.
 * If the Lifecycle is already at or beyond [Lifecycle.State.STARTED], returns without suspending.
 * The observer is removed once the coroutine resumes or fails.
 */
suspend fun Lifecycle.awaitStarted() {
    val state: Lifecycle.State = currentState
    if (state.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }

    // The observer is declared outside the block so that finally can remove it after either a
    // resume or a cancellation.
    var observer: LifecycleEventObserver? = null
    try {
        suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
            val startObserver = LifecycleEventObserver { _, _ ->
                if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // Later events still reach the observer, and this check stops it from resuming
                    // an already finished continuation.
                    if (cont.isActive) {
                        cont.resume(Unit)
                    }
                }
            }
            observer = startObserver
            addObserver(startObserver)
        }
    } finally {
        observer?.let { removeObserver(it) }
    }
}

/**
 * With no [error], an exception from close propagates. Otherwise it is added to [error] as
 * suppressed, so the caller can rethrow the original error.
 */
fun closeSuppressed(closeable: Closeable?, error: Throwable?) {
    if (closeable != null) {
        if (error == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                error.addSuppressed(closeError)
            }
        }
    }
}

/**
 * Computes n choose k by multiplying n down to the larger of k and n−k while dividing by 1 up to
 * the smaller. Each division is exact because a product of j consecutive integers is divisible by
 * i! for any i ≤ j. For example, binomial(5, 2) gives 5/1 = 5, then 5·4/2 = 10. Results beyond the
 * Int range wrap.
 */
fun binomial(n: Int, k: Int): Int {
    var nk = n - k
    var kk = k
    if (nk > kk) {
        val id = nk; nk = kk; kk = id
    }
    // nk is the smaller, kk the larger of k and n - k
    var ih = 1
    var il = 1
    for (fi in n downTo kk + 1) {
        ih *= fi
        if (il <= nk) { ih /= il; il += 1 }
    }
    while (il <= nk) {
        ih /= il; il += 1
    }
    return ih
}

/**
 * An IntArray is widened into a new LongArray, a LongArray is returned as the same instance, and
 * anything else gives null.
 */
fun Serializable?.toLongArray(): LongArray? {
    return when (this) {
        is IntArray -> {
            LongArray(size) { i ->
                get(i).toLong()
            }
        }
        is LongArray -> {
            this
        }
        else -> {
            null
        }
    }
}

/**
 * A key present with a null value passes the check.
 */
fun requireKey(bundle: Bundle, key: String) {
    if (!bundle.containsKey(key)) {
        throw IllegalArgumentException("Bundle must contain $key")
    }
}

fun isSame(first: Int, second: Int) = first == second

/**
 * Follows start destinations through nested graphs and returns the first non-graph. If a start id
 * is not found, that graph itself is returned.
 */
fun NavGraph.findLast(): NavDestination {
    return generateSequence(this as NavDestination) {
        if (it is NavGraph) it.findNode(it.startDestinationId) else null
    }.last()
}

/**
 * For each position except the last, adds a binomial count for every width from 1 to one less than
 * that position's value. Terms are subtracted for values above [avail] and, when [thin] is set,
 * for one further case. After each position, sum drops by that position's value, with a minimum of
 * 1.
 */
fun countPermutations(zero: IntArray, avail: Int, thin: Boolean): Int {
    var sum = zero.sum()
    var result = 0
    var lz = 0
    for ((pos, lid) in zero.withIndex()) {
        // The last entry only contributes to the starting sum.
        if (pos >= zero.size - 1) {
            break
        }
        // The bit is cleared after each width. The thin term therefore applies only from the
        // second width on, and only while no earlier position with a value of 1 or less has left
        // its bit set.
        val mask = 1 shl pos
        lz = lz or mask
        for (lx in 1 until lid) {
            val lsum = sum - lx
            val lsize = zero.size - pos
            var num = binomial(lsum - 1, lsize - 2)
            if (thin && lz == 0 && lsum - (lsize - 1) >= lsize - 1) {
                num -= binomial(lsum - lsize, lsize - 2)
            }
            if (lsize - 1 > 1) {
                var den = 0
                // With three or more slots left, this subtracts the counts for each extra from
                // lsum−(lsize−2) down to avail+1, times the number of later positions.
                for (extra in lsum - (lsize - 2) downTo avail + 1) {
                    den += binomial(lsum - extra - 1, lsize - 3)
                }
                num -= den * (zero.size - pos - 1)
            } else if (lsum > avail) {
                // With exactly two slots left, the one remaining split is dropped when lsum
                // exceeds avail.
                num -= 1
            }
            result += num
            lz = lz and mask.inv()
        }
        // the width loop always ends at least at 1
        sum -= maxOf(lid, 1)
    }
    return result
}

/** Packs [a] into the high and [b] into the low 32 bits. */
fun packInts(a: Int, b: Int): Long {
    // The mask stops a negative b from sign-extending over a. For example, packInts(1, -1) is
    // 0x00000001FFFFFFFF.
    return a.toLong().shl(32).or(b.toLong().and(0xFFFFFFFF))
}

/** Adds an integer point [b] to a float point [a], both packed into longs. */
fun addPoints(a: Long, b: Long): Long {
    // [a] holds float bits and [b] holds ints, and the result keeps [a]'s layout, so it can be
    // passed back in as [a].
    val ax = Float.fromBits((a shr 32).toInt())
    val ay = Float.fromBits(a.toInt())
    val bx = (b shr 32).toInt()
    val by = b.toInt()
    val x = ax + bx
    val y = ay + by
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFF)
}

/**
 * Saves state through saveState and restores it into a fresh controller. A different set of
 * [navigators] produces a new controller.
 */
@Composable
fun rememberNavHostController(vararg navigators: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    val saver = Saver<NavHostController, Bundle>(
        save = { it.saveState() },
        restore = { NavHostController(context).apply { restoreState(it) } })
    val navController = rememberSaveable(*navigators, saver = saver) {
        NavHostController(context)
    }
    // This runs on every composition, so both new and restored controllers get the navigators.
    for (navigator in navigators) {
        navController.navigatorProvider.addNavigator(navigator)
    }
    return navController
}

/**
 * Rounds both float halves and packs them like packInts. Math.round rounds halves up, so 2.5f
 * becomes 3 and -2.5f becomes -2.
 */
@SuppressLint("UseKtx")
fun roundPoint(a: Long): Long {
    val x = Math.round(Float.fromBits((a shr 32).toInt()))
    val y = Math.round(Float.fromBits((a and 0xFFFFFFFF).toInt()))
    return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFF)
}
