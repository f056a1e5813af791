/*
 * Ends a nested font by applying the enclosing font again; only describe differs from FontNode.
 */
package app.drawable;

import app.resource.IndentedPrinter;

public class FontPopNode extends FontNode {

    public FontPopNode(FontNode node) {
        super(node);
    }

    @Override
    public void describe(IndentedPrinter out) {
        out.printLine("FontPopNode");
    }
}
