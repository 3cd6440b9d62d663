package license.ui

import android.os.Bundle
import android.text.TextUtils
import java.util.ArrayList
import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Type 0 comes from the first constructor and starts license activation from the input text. Type
 * 1 comes from the second constructor and dispatches an entry to the store. The other
 * constructor's fields stay null, so the !! calls in invoke rely on the matching constructor.
 */
class InputActionHandler : (Any?) -> Any {
    private val activity: TVMainActivity?

    private val scope: CoroutineScope?

    private val messageState: app.shared.Y_2<String>?

    private val navController: w2.u_2?

    private val inputText: app.shared.Y_2<*>?

    private val root: ArrayList<w2.e_2>?

    private val listenerExecuted: Ref.BooleanRef?

    private val logCurrentIndex: Ref.IntRef?

    /* private val store: z2.g_2? */

    private val arguments: Bundle?

    private val type: Int

    constructor(
        activity: TVMainActivity,
        scope: CoroutineScope,
        messageState: app.shared.Y_2<String>,
        navController: w2.u_2,
        inputText: app.shared.Y_2<*>,
    ) {
        this.type = 0
        this.activity = activity
        this.scope = scope
        this.messageState = messageState
        this.navController = navController
        this.inputText = inputText
        this.root = null
        this.listenerExecuted = null
        this.logCurrentIndex = null
        /* this.store = null */
        this.arguments = null
    }

    /* Kind 1 is navigation's NavController restore-state lambda; no code builds it, so it is cut.
    constructor(
        listenerExecuted: Ref.BooleanRef,
        root: ArrayList<w2.e_2>,
        logCurrentIndex: Ref.IntRef,
        store: z2.g_2,
        arguments: Bundle?,
    ) {
        this.type = 1
        this.listenerExecuted = listenerExecuted
        this.root = root
        this.logCurrentIndex = logCurrentIndex
        this.store = store
        this.arguments = arguments
        this.activity = null
        this.scope = null
        this.messageState = null
        this.navController = null
        this.inputText = null
    } */

    override fun invoke(p0: Any?): Any {
        when (this.type) {
            0 -> {
                // The cast fails if inputText holds a non-String value. Null or empty text does
                // nothing.
                val text = this.inputText!!.value as String?
                if (!TextUtils.isEmpty(text)) {
                    val message = this.messageState!!
                    val controller = this.navController!!
                    val starter = ActivationStarter(this.activity!!, text!!, message, controller)
                    // Activation runs in a launched coroutine, so invoke returns at once.
                    this.scope!!.launch { starter.run() }
                }
                return Unit
            }

            else -> {
                val entry = p0 as w2.e_2
                // Set before the lookup, so it is recorded even when the entry is absent.
                this.listenerExecuted!!.element = true
                val entries = this.root!!

                val index = entries.indexOf(entry)
                val dispatched: List<w2.e_2>
                if (index != -1) {
                    val indexRef = this.logCurrentIndex!!
                    val start = indexRef.element
                    // With logCurrentIndex 2 and the entry at index 4, entries 2..4 are dispatched
                    // and the index moves to 5. subList throws if the stored index is greater than
                    // index + 1.
                    val end = index + 1
                    dispatched = entries.subList(start, end)
                    indexRef.element = end
                } else {
                    // An entry not found in root dispatches nothing and leaves the index
                    // unchanged.
                    dispatched = emptyList()
                }
                /* Cut: navigation's NavController restore-state lambda (its private addEntryToBackStack).
                this.store!!.a(
                    entry.b,
                    this.arguments,
                    entry,
                    dispatched
                ) */
                return Unit
            }
        }
    }
}
