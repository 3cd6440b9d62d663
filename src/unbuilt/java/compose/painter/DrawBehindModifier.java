package compose.painter;

import kotlin.jvm.functions.Function1;

import modifier.Node;

import node.ContentDrawScope;
import node.DrawModifier;

public final class DrawBehindModifier extends Node implements DrawModifier {
    public Function1 onDraw;

    @Override
    public final void draw(ContentDrawScope cds) {
        // onDraw's output is drawn first, then the node's own content on top of it.
        this.onDraw.invoke(cds);
        cds.drawContent();
    }
}
