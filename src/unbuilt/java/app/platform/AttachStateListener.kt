/*
 * Reacts to a view's window attach and detach events, choosing the behaviour by type code and
 * casting the target accordingly. Only type 0 acts on attach: it adds the accessibility and
 * touch-exploration listeners that its detach branch removes, so the two stay paired across
 * reattachments. Types 2, 3 and all higher codes unregister this listener on detach, so they fire
 * once. Types 0 and 1 stay attached.
 */
package app.platform

import android.view.View
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.StandardMenuPopup
import app.pooling.PoolingTags
import app.views.ParentLookup
import kotlinx.coroutines.Job

/**
 * OnAttachStateChangeListener implementations.
 * type 0: registers/unregisters the accessibility helper's listeners
 * type 1: disposes the host view unless an ancestor is flagged as container
 * type 2: cancels a job on detach
 * type 3 and others: remove the menu popup's global layout listener
 */
class AttachStateListener(private val target: Any, val type: Int) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (type) {
            0 -> {
                val holder = target as AccessibilityHelper
                val am = holder.accessibilityManager
                am.addAccessibilityStateChangeListener(holder.stateListener)
                am.addTouchExplorationStateChangeListener(holder.touchListener)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (type) {
            0 -> {
                val holder = target as AccessibilityHelper
                // Drops any posted run of the pending task from the handler, so it does not fire
                // after detach.
                holder.handler.removeCallbacks(holder.pendingTask)
                val am = holder.accessibilityManager
                am.removeAccessibilityStateChangeListener(holder.stateListener)
                am.removeTouchExplorationStateChangeListener(holder.touchListener)
            }
            1 -> {
                val view = target as HostView
                // Walks up from the immediate parent through ParentLookup. The sequence ends when
                // the lookup returns null.
                val ancestors = generateSequence(view.getParent(), ParentLookup.instance)
                var hasSelected = false
                for (ancestor in ancestors) {
                    if (ancestor is View) {
                        val tag = ancestor.getTag(PoolingTags.containerTag)
                        val selected = tag as? Boolean
                        // A missing or non-Boolean tag counts as false. The first ancestor tagged
                        // true stops the walk.
                        hasSelected = selected ?: false
                        if (hasSelected) break
                    }
                }
                // A view under a container-tagged ancestor survives detach. One with no such
                // ancestor is disposed.
                if (!hasSelected) {
                    view.dispose()
                }
            }
            2 -> {
                // Unregistering first means the job is cancelled only on the first detach, even if
                // the view is attached again.
                v.removeOnAttachStateChangeListener(this)
                (target as Job).cancel(null)
            }
            3 -> {
                val popup = target as CascadingMenuPopup
                if (popup.mTreeObserver != null) {
                    // An observer from an earlier view tree may no longer be alive, and removing a
                    // listener from it throws. The view's current observer replaces it first.
                    if (!popup.mTreeObserver.isAlive()) {
                        popup.mTreeObserver = v.viewTreeObserver
                    }
                    popup.mTreeObserver.removeGlobalOnLayoutListener(popup.mGlobalLayoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            else -> {
                val popup = target as StandardMenuPopup
                if (popup.mTreeObserver != null) {
                    if (!popup.mTreeObserver.isAlive()) {
                        popup.mTreeObserver = v.viewTreeObserver
                    }
                    popup.mTreeObserver.removeGlobalOnLayoutListener(popup.mGlobalLayoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
        }
    }
}
