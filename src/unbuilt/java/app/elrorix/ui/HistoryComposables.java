/*
 * Wraps ToolbarContentLambda's historyIcon and historyTitle singletons, each in a c_2 built with a
 * fixed integer and false.
 */
package app.elrorix.ui;

import i0.c_2;

public abstract class HistoryComposables {
    public static final c_2 historyIconContent = new c_2(637497666, ToolbarContentLambda.historyIcon, false);
    public static final c_2 historyTitleContent = new c_2(1949538497, ToolbarContentLambda.historyTitle, false);
}
