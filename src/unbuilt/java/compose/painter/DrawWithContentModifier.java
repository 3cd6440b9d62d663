package compose.painter;

import kotlin.jvm.functions.Function1;

import modifier.Node;

import node.ContentDrawScope;
import node.DrawModifier;

public final class DrawWithContentModifier extends Node implements DrawModifier {
    public Function1 onDraw;

    @Override
    public final void draw(ContentDrawScope cds) {
        // onDraw draws the node's content itself, through cds.drawContent(), in the order it chooses.
        this.onDraw.invoke(cds);
    }
}
