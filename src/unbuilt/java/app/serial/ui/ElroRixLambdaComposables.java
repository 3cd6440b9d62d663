/*
 * Ten c_2 wrappers for the serial screens: three around ElroRixContent lambdas (confirm, bar and
 * reset OK) and seven around ElroRixButtons lambdas, each passing false as the third argument.
 */
package app.serial.ui;

import i0.c_2;

/**
 * Fields are set once when the class loads; each wraps a shared ElroRixContent or ElroRixButtons
 * instance with its own fixed int.
 */
public abstract class ElroRixLambdaComposables {
    public static final c_2 confirmComposable;
    public static final c_2 barComposable;
    public static final c_2 contentComposable1;
    public static final c_2 contentComposable2;
    public static final c_2 contentComposable3;
    public static final c_2 contentComposable4;
    public static final c_2 contentComposable5;
    public static final c_2 contentComposable6;
    public static final c_2 contentComposable7;
    /**
     * Reading ElroRixContent.resetOkLambda here first initializes ElroRixContent, so the instance
     * it wraps is already assigned.
     */
    public static final c_2 resetComposable2 = new c_2(-882596662, ElroRixContent.resetOkLambda, false);

    static {
        confirmComposable = new c_2(-2081709759, ElroRixContent.confirmLambda, false);
        barComposable = new c_2(-1642830432, ElroRixContent.barLambda, false);
        contentComposable1 = new c_2(1104702469, ElroRixButtons.mailButton, false);
        contentComposable2 = new c_2(-296230276, ElroRixButtons.screenshotButton, false);
        contentComposable3 = new c_2(-1335309053, ElroRixButtons.resetButton, false);
        contentComposable4 = new c_2(-1637864043, ElroRixButtons.mailOutlineButton, false);
        contentComposable5 = new c_2(-916729026, ElroRixButtons.screenshotOutlineButton, false);
        contentComposable6 = new c_2(806245079, ElroRixButtons.resetFilledButton, false);
        contentComposable7 = new c_2(1681705538, ElroRixButtons.okTextButton, false);
    }
}
