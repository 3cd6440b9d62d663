/*
 * A Thread whose run behaviour is fixed by whichever constructor built it. The name-only
 * constructor loops, handing each value from E5.f_2.r() to its j() method while holding the shared
 * f_2.h lock only for the lookup. The thread-group constructor parks the thread at the lowest
 * priority until it is interrupted. The Runnable constructor raises the priority a little and runs
 * the Runnable.
 */
package G8;

import java.util.concurrent.locks.ReentrantLock;

public final class c_2 extends Thread {
    /** Selects the run behaviour: 0 timeout watcher, 1 idle waiter, 2 runnable runner. */
    public final int a;

    public c_2(String s) {
        super(s);
        a = 0;
    }

    @Override
    public final void run() {
        // Mode is never changed after construction, so each thread keeps one behaviour for its
        // whole life.
        switch (a) {
            case 0:
                while (true) {
                    try {
                        while (true) {
                            ReentrantLock lock = f_2.h;
                            lock.lock();
                            f_2 timedOut;
                            try {
                                // The lookup and the f_2.l comparison happen under the lock;
                                // returning when r() yields f_2.l, after clearing it, is the only
                                // way this loop ends.
                                timedOut = E5.f_2.r();
                                if (timedOut == f_2.l) {
                                    f_2.l = null;
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            // j() runs after the lock is released, so the lookup lock is not held
                            // while it executes.
                            if (timedOut != null) {
                                timedOut.j();
                            }
                        }
                    } catch (InterruptedException e) {
                    }
                }
            case 1:
                // Android niceness values run from -20 to 19, with higher meaning lower priority,
                // so 19 is the lowest level.
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
            default:
                // Niceness 9 ranks this thread above the idle waiter, and super.run() then runs
                // the Runnable given to the constructor.
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
        }
    }

    public c_2(ThreadGroup group, String s) {
        super(group, s);
        a = 1;
    }

    public c_2(Runnable runnable) {
        super(runnable);
        a = 2;
    }
}
