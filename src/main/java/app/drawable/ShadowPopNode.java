/*
 * Ends a nested shadow by applying the enclosing one again, or none; only describe differs.
 */
package app.drawable;

import app.resource.IndentedPrinter;

public class ShadowPopNode extends ShadowNode {

    public ShadowPopNode() {
    }

    public ShadowPopNode(ShadowNode node) {
        super(node);
    }

    @Override
    public void describe(IndentedPrinter out) {
        out.printLine("ShadowPopNode");
    }
}
