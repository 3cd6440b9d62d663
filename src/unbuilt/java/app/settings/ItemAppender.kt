package app.settings

import app.semantics.SemanticsKeys
import app.semantics.SemanticsScope

/**
 * Sets the substitution-shown semantics flag on the scope.
 */
object IsShowingSubstitutionInBuildMethod : Function1<SemanticsScope, Unit> {
    override fun invoke(p1: SemanticsScope) {
        val semanticsProperty = SemanticsKeys.isShowingSubstitution
        // The value is Unit, so the presence of the key alone sets the flag.
        p1.set(semanticsProperty, Unit)
    }
}
