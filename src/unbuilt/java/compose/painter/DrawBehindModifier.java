package compose.painter;

import kotlin.jvm.functions.Function1;

import modifier.Node;

import node.ContentDrawScope;
import node.DrawModifier;

public final class DrawBehindModifier extends Node implements DrawModifier {
    public Function1 onDraw;

    @Override
    public final void draw(ContentDrawScope cds) {
        // drawContent is never called here, so only onDraw's output is drawn for this node.
        this.onDraw.invoke(cds);
    }
}
