/*
 * Holds five shared c_2 instances, each built once in the static initializer from the matching
 * SharedLambdas.sharedBody field, a fixed int key and false.
 */
package elrorix.lists;

import i0.c_2;

public abstract class SharedComposables {
    public static final c_2 lambda1;
    public static final c_2 lambda2;
    public static final c_2 lambda3;
    public static final c_2 lambda4;
    public static final c_2 lambda5;

    static {
        // Reading these SharedLambdas fields causes that class to be initialized before any c_2
        // here is built.
        SharedLambdas body1 = SharedLambdas.sharedBody1;
        lambda1 = new c_2(-967164111, body1, false);
        SharedLambdas body2 = SharedLambdas.sharedBody2;
        lambda2 = new c_2(-833577200, body2, false);
        SharedLambdas body3 = SharedLambdas.sharedBody3;
        lambda3 = new c_2(-239201829, body3, false);
        SharedLambdas body4 = SharedLambdas.sharedBody4;
        lambda4 = new c_2(1277111324, body4, false);
        SharedLambdas body5 = SharedLambdas.sharedBody5;
        lambda5 = new c_2(1480977005, body5, false);
    }
}
