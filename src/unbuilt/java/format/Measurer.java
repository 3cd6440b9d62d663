/*
 * Computes a float measurement for a view node within a measuring context.
 */
package format;

import measure.MeasureContext;

import node.ViewNode;

public interface Measurer {
    float measure(ViewNode viewNode, MeasureContext nodeMeasureContext);
}
