/*
 * Holds a sequence of draw nodes, measures it once and draws it along a path. layout applies each
 * node's paint effect in order to total widths and heights. Past a width limit, it walks back to
 * the last node that can fit, leaving room for an ellipsis measured in the font then in force.
 * draw replays the nodes on a working paint until the width runs out. Results stay cached until
 * reset.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.resource.IndentedPrinter;

import java.util.ArrayList;
import java.util.Stack;

public class TextLayout {

    public ArrayList<DrawNode> nodes;
    public Rect bounds = null;
    /**
     * Bounds of the part kept when the limit is exceeded, ellipsis included; null when everything
     * fits.
     */
    public Rect boundsLimited = null;
    public DrawNode ellipsis = new RawTextNode("...");
    /**
     * Index of the last node drawn in full or in part; -1 means no limit applies.
     */
    public int limitIndex = -1;

    public void layout(NodePaint basePaint, int width, boolean hasEllipsis) {
        // Layout runs once; reset must be called before a new width or paint takes effect.
        if (bounds != null) return;
        bounds = new Rect();
        NodePaint paint = new NodePaint(basePaint);
        limitIndex = -1;
        // Ellipsis widths measured in each font seen so far, with the base font at the bottom,
        // popped in step with fontNodes during the walk back.
        Stack<Integer> ellipsisWidths = new Stack<>();
        Stack<DrawNode> fontNodes = new Stack<>();
        ellipsis.applyPaint(paint);
        ellipsisWidths.push(ellipsis.getBounds().width());
        for (int i = 0; i < nodes.size(); i++) {
            DrawNode n = nodes.get(i);
            n.applyPaint(paint);
            Rect r = n.getBounds();
            bounds.right += r.width();
            bounds.top = Math.min(bounds.top, r.top);
            bounds.bottom = Math.max(bounds.bottom, r.bottom);
            // A width of -1 turns limiting off; tracking stops at the first node that overflows,
            // though the totals continue.
            if (width != -1 && limitIndex == -1) {
                if (n instanceof FontNode) {
                    fontNodes.push(n);
                    ellipsis.applyPaint(paint);
                    ellipsisWidths.push(ellipsis.getBounds().width());
                }
                // For example, with width 100 and node widths 40, 30 and 50, the sum reaches 120
                // at index 2, so limitIndex is 2 and boundsLimited starts 120 wide.
                if (bounds.right > width) {
                    limitIndex = i;
                    boundsLimited = new Rect(bounds);
                }
            }
        }
        if (limitIndex != -1) {
            int sum = boundsLimited.width();
            // Later nodes may have changed the paint, so the last font seen before the overflow is
            // applied again.
            if (!fontNodes.empty()) fontNodes.peek().applyPaint(paint);
            for (int i = limitIndex; i >= 0; i--) {
                DrawNode n = nodes.get(i);
                sum -= n.getBounds().width();
                int ellipsisWidth = hasEllipsis ? ellipsisWidths.peek() : 0;
                // Room left for node i after the earlier nodes and the ellipsis. In the example,
                // with an ellipsis of 10, i=2 has sum 70 and room 20, so text may fit a prefix up
                // to 20 wide.
                int availableWidth = width - sum - ellipsisWidth;
                int lastWidth = availableWidth >= 0 ? n.fitWidth(paint, availableWidth) : -1;
                if (lastWidth >= 0) {
                    limitIndex = i;
                    ellipsis.applyPaint(paint);
                    boundsLimited.right = sum + lastWidth + ellipsisWidth;
                    break;
                }
                // Passing a font node while going back means earlier nodes used the previous font,
                // so its ellipsis width and font are dropped.
                if (n instanceof FontNode) {
                    ellipsisWidths.pop();
                    if (!fontNodes.empty()) {
                        fontNodes.pop();
                        if (!fontNodes.empty()) {
                            fontNodes.peek().applyPaint(paint);
                        } else paint = new NodePaint(basePaint);
                    }
                }
            }
        }
    }

    public static class Builder {
        public ArrayList<DrawNode> nodes = new ArrayList<>();
        public Stack<FontNode> fontStack = new Stack<>();
        public Stack<ColorNode> colorStack = new Stack<>();
        public Stack<ShadowNode> shadowStack = new Stack<>();

        public Builder() {
            // allocated but never kept
            new Stack<>();
        }

        public Builder addTypeface(Typeface font, float size) {
            return pushFont(new FontNode(font, size));
        }

        public Builder addFont(String font, float size) {
            return pushFont(new FontNode(font, size));
        }

        /**
         * The stack tracks nesting, and the list gets a copy of the node, so later changes to the
         * pushed node's fields do not reach it.
         */
        public Builder pushFont(FontNode node) {
            fontStack.push(node);
            nodes.add(new FontNode(fontStack.peek()));
            return this;
        }

        public Builder popFont() {
            // Popping the last font adds nothing, so later text keeps that font; colors and
            // shadows add a default pop node instead. Popping an empty stack throws
            // EmptyStackException.
            fontStack.pop();
            if (!fontStack.empty()) {
                nodes.add(new FontPopNode(fontStack.peek()));
            }
            return this;
        }

        public Builder popColor() {
            colorStack.pop();
            if (colorStack.empty()) {
                nodes.add(new ColorPopNode());
            } else {
                nodes.add(new ColorPopNode(colorStack.peek()));
            }
            return this;
        }

        public Builder pushColor(int color) {
            colorStack.push(new ColorNode(color));
            nodes.add(new ColorNode(colorStack.peek()));
            return this;
        }

        public Builder addRawText(String text) {
            nodes.add(new RawTextNode(text));
            return this;
        }

        public Builder addSpacer(int width) {
            nodes.add(new SpacerNode(width, 1));
            return this;
        }


        public Builder pushShadow(float radius, float dx, float dy, int color) {
            shadowStack.push(new ShadowNode(radius, dx, dy, color));
            nodes.add(new ShadowNode(shadowStack.peek()));
            return this;
        }
        public Builder popShadow() {
            shadowStack.pop();
            if (shadowStack.empty()) {
                nodes.add(new ShadowPopNode());
            } else {
                nodes.add(new ShadowPopNode(shadowStack.peek()));
            }
            return this;
        }

        public TextLayout build() {
            return new TextLayout(this);
        }

        public Builder addNode(DrawNode node) {
            nodes.add(node);
            return this;
        }
    }

    public TextLayout() {
        nodes = new ArrayList<>();
    }

    public TextLayout(Builder builder) {
        nodes = builder.nodes;
    }


    public void reset() {
        bounds = null;
        boundsLimited = null;
        limitIndex = -1;
    }

    public NodePaint paint = new NodePaint();

    public void draw(Canvas canvas, Path path, float advance, float width, float scale, NodePaint basePaint, boolean hasEllipsis) {
        paint.copyFrom(basePaint);
        for(int i = 0; i < nodes.size(); i++) {
            DrawNode n = nodes.get(i);
            // At the limit node, the ellipsis's scaled width is reserved before the node draws.
            if(hasEllipsis && limitIndex == i) {
                width -= ellipsis.getBounds().width() * scale;
            }
            float w = n.draw(canvas, path, advance, width, scale, paint);
            advance += w;
            width -= w;
            if (limitIndex == i) {
                if (hasEllipsis) {
                    // The ellipsis gets back its reserved width plus whatever the node left
                    // unused.
                    float ellipsisWidth = width + ellipsis.getBounds().width() * scale;
                    ellipsis.draw(canvas, path, advance, ellipsisWidth, scale, paint);
                }
                width = 0;
            }
            if (width <= 0) {
                break;
            }
        }
    }

    public void dump(IndentedPrinter out) {
        out.printLine("bounds:" + bounds + " boundsLimited:" + boundsLimited);
        out.printLine("textNodes:");
        out.indent();
        for (int i = 0; i < nodes.size(); i++) {
            out.printText("[" + i + "]:");
            out.indent();
            nodes.get(i).describe(out);
            out.unindent();
        }
        out.unindent();
    }

    public Rect getBoundsLimited(NodePaint paint, int width, boolean hasEllipsis) {
        if (bounds == null) {
            layout(paint, width, hasEllipsis);
        }
        // Both getters lay out only on first use, so a different width or ellipsis flag passed
        // later is ignored until reset.
        return boundsLimited == null ? bounds : boundsLimited;
    }

    public Rect getBounds(NodePaint paint, int width, boolean hasEllipsis) {
        if (bounds == null) {
            layout(paint, width, hasEllipsis);
        }
        return bounds;
    }

    public void setDebug(boolean debug) {
        for (DrawNode node : nodes) {
            node.setDebug(debug);
        }
    }
}
