/*
 * Builds two shared ComposableLambda values once, when the class is initialized, wrapping the
 * ComposeContentLambda and CancelButtonContent singletons. VariantComposeLambda reads secondLambda
 * instead of creating a wrapper on each call.
 */
package app.ui;

import lambda.ComposableLambda;

public abstract class ComposableLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

    static {
        ComposeContentLambda composeContentLambda = ComposeContentLambda.INSTANCE;
        firstLambda = new ComposableLambda(1671948611, composeContentLambda, false);
        CancelButtonContent cancelButtonContent = CancelButtonContent.INSTANCE;
        secondLambda = new ComposableLambda(1906379669, cancelButtonContent, false);
    }
}
