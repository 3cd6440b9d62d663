package license.ui

/**
 * Type 0 calls c, type 1 recomputes back handling, and any other type returns a new v_2.
 */
class UiStateAction : () -> Any {
    private val navController: w2.u_2

    private val type: Int

    constructor(navController: w2.u_2, type: Int) {
        this.type = type
        this.navController = navController
    }

    override fun invoke(): Any {
        when (this.type) {
            0 -> {
                this.navController.c()
                return Unit
            }

            1 -> {
                /* Cut: navigation's NavController back-callback update (its private onBackPressedCallback).
                val controller = this.navController
                val callback = controller.f
                // Back handling is only enabled while more than one non-graph entry is on the back stack
                callback.a = controller.g && controller.b.f.count { !(it.b is w2.r) } > 1
                (callback.c as (() -> Any?)?)?.invoke() */
                return Unit
            }

            else -> {
                return w2.v_2()
            }
        }
    }
}
