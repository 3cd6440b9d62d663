/*
 * Two c_2 wrappers built once at class load, one around a title lambda and one around a button
 * lambda, each with its own fixed int.
 */
package app.serial.ui;

import i0.c_2;

public abstract class ElroRixComposables {
    public static final c_2 titleComposable = new c_2(2059972229, ElroRixContent.titleLambda, false);
    public static final c_2 resetComposable = new c_2(1421168625, ElroRixButtons.titleBarButton, false);
}
