/*
 * Holds two shared c_2 instances, built once at class initialization from SharedLambdas.menuBody1
 * and menuBody2.
 */
package elrorix.lists;

import i0.c_2;

public abstract class MenuComposables {
    public static final c_2 lambda1;
    public static final c_2 lambda2;

    static {
        SharedLambdas body1 = SharedLambdas.menuBody1;
        lambda1 = new c_2(-18580053, body1, false);
        SharedLambdas body2 = SharedLambdas.menuBody2;
        lambda2 = new c_2(-697159316, body2, false);
    }
}
