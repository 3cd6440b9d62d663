package compose.painter;

import kotlin.jvm.functions.Function1;

import modifier.Node;

import node.ContentDrawScope;
import node.DrawModifier;

public final class DrawWithContentModifier extends Node implements DrawModifier {
    public Function1 onDraw;

    @Override
    public final void draw(ContentDrawScope cds) {
        // onDraw runs before drawContent, so whatever it draws ends up beneath the node's content.
        this.onDraw.invoke(cds);
        cds.drawContent();
    }
}
