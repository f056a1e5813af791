/*
 * Ends a nested color by applying the enclosing color again; only describe differs from ColorNode.
 */
package app.drawable;

import app.resource.IndentedPrinter;

public class ColorPopNode extends ColorNode {

    public ColorPopNode() {
    }

    public ColorPopNode(ColorNode node) {
        super(node);
    }

    @Override
    public void describe(IndentedPrinter out) {
        out.printLine("ColorPopNode");
    }
}
