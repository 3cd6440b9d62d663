/*
 * Wraps ToolbarContentLambda's latestIcon and latestTitle singletons, each in a c_2 built with a
 * fixed integer and false.
 */
package app.elrorix.ui;

import i0.c_2;

public abstract class HistoryListComposables {
    public static final c_2 latestIconContent = new c_2(-1780368510, ToolbarContentLambda.latestIcon, false);
    public static final c_2 latestTitleContent = new c_2(1794241537, ToolbarContentLambda.latestTitle, false);
}
