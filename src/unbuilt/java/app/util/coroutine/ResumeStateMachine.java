/*
 * Resumes a ScaleTask body as a continuation. invokeSuspend stores the resumed value in result and
 * sets the top bit of label. It then re-enters body.execute with this object, whose fields hold
 * the resumed state.
 */
package app.util.coroutine;

import app.platform.ScaleTask;

import t8.t_2;

import b8.Continuation;

import d8.ContinuationImpl;

public final class ResumeStateMachine extends ContinuationImpl {

    public t_2 argument;
    public final ScaleTask body;
    public Object result;
    public int label;

    public ResumeStateMachine(ScaleTask body, Continuation completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object e;
        this.result = obj;
        this.label |= 0x80000000;
        e = this.body.execute(null, this);
        return e;
    }
}
