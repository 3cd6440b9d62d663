/*
 * Holds five shared c_2 instances, each built once in the static initializer. Each pairs a fixed
 * int key with a body from SharedLambdas or DialogButtonContent and takes false as its third
 * argument.
 */
package elrorix.lists;

import i0.c_2;

public abstract class DialogComposables {
    public static final c_2 lambda1;
    public static final c_2 lambda2;
    public static final c_2 lambda3;
    public static final c_2 lambda4;
    public static final c_2 lambda5;

    static {
        SharedLambdas body1 = SharedLambdas.dialogBody1;
        lambda1 = new c_2(1516190339, body1, false);
        SharedLambdas body2 = SharedLambdas.dialogBody2;
        lambda2 = new c_2(-2005195324, body2, false);
        SharedLambdas body3 = SharedLambdas.dialogBody3;
        lambda3 = new c_2(460582, body3, false);
        SharedLambdas body4 = SharedLambdas.dialogBody4;
        lambda4 = new c_2(273402831, body4, false);
        DialogButtonContent buttonContent = DialogButtonContent.dialogBody5;
        lambda5 = new c_2(-715659374, buttonContent, false);
    }
}
