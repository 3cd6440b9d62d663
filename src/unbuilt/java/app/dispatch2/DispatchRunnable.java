/*
 * Runnable that, when run, hands the stored task to the target's updateRolloutsState. The mode
 * fixed at construction is switched on, but every branch makes that same call and then returns.
 */
package app.dispatch2;

import app.crashlytics.RolloutsStateUpdater;

import rollout.TaskBase;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final RolloutsStateUpdater target;
    public final TaskBase task;

    public DispatchRunnable(RolloutsStateUpdater target, TaskBase task, int mode) {
        this.mode = mode;
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.updateRolloutsState(task);
                return;
            default:
                target.updateRolloutsState(task);
                return;
        }
    }
}
