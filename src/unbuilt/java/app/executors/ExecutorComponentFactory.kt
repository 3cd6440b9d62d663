/*
 * Wraps one of four executors taken from a component container, with the choice fixed by the
 * constructor's type. Each call to c looks the Executor up under a qualifier class paired with
 * Executor, casts it and passes it to g0_2.
 */
package app.executors

import androidx.appcompat.widget.x_2
import c5.b_2
import c5.c_2
import g5.d_2
import g5.p_2
import java.util.concurrent.Executor
import t8.g0_2

class ExecutorComponentFactory(
    val type: Int,
) : d_2 {
    override fun c(c: x_2): Any {
        return when (type) {
            0 -> g0_2(c.f(p_2(c5.a_2::class.java, Executor::class.java)) as Executor)
            1 -> g0_2(c.f(p_2(c_2::class.java, Executor::class.java)) as Executor)
            2 -> g0_2(c.f(p_2(b_2::class.java, Executor::class.java)) as Executor)
            else -> g0_2(c.f(p_2(c5.d_2::class.java, Executor::class.java)) as Executor)
        }
    }

    /**
     * One shared instance per type from 0 to 3.
     */
    companion object {
        val backgroundExecutorFactory = ExecutorComponentFactory(0)
        val lightweightExecutorFactory = ExecutorComponentFactory(1)
        val blockingExecutorFactory = ExecutorComponentFactory(2)
        val uiExecutorFactory = ExecutorComponentFactory(3)
    }
}
