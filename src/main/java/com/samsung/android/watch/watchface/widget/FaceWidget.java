package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.Size;

import app.resource.IndentedPrinter;
import app.resources2.DebugFlags;
import app.tap.filter.TapFilter;

import java.util.ArrayList;

/**
 * Node of the face's widget tree. Geometry is x, y, width and height in the parent's space; the
 * widget turns by its orientation (degrees, clockwise) and scales about its pivot. The canvas handed
 * to draw stays in the root's parent space, and each widget maps its own drawing with
 * getWorldMatrix.
 */
public class FaceWidget {

    /**
     * Told when a widget's resources are ready.
     */
    public interface ResourceReadyListener {
        void onResourceReady(FaceWidget widget);
    }

    public static int nextId = 0;

    public final int id;
    public final String name;
    public FaceWidget parent = null;
    public final ArrayList<FaceWidget> children = new ArrayList<>();

    public int x = 0;
    public int y = 0;
    public int width = 0;
    public int height = 0;
    public int pivotX = 0;
    public int pivotY = 0;
    public float orientation = 0f;
    public float scale = 1f;
    public final Matrix localMatrix = new Matrix();
    public final Matrix worldMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();

    public boolean visible = true;
    public float alpha = 1f;
    public int color = Color.WHITE;
    /**
     * Tint set by setColor, null after resetColor. Subclasses put it on their paints.
     */
    public ColorFilter colorFilter = null;

    public boolean ready = true;
    public final ArrayList<ResourceReadyListener> resourceReadyListeners = new ArrayList<>();
    public final ArrayList<TapFilter> tapListeners = new ArrayList<>();

    public FaceWidget() {
        this("FaceWidget");
    }

    // No overridable hook is called here: subclass fields are not set yet.
    public FaceWidget(String name) {
        this.name = name;
        this.id = nextId++;
    }

    public int getId() {
        return id;
    }

    // ---- tree

    public void add(FaceWidget child) {
        if (child.parent != null) {
            child.unparent();
        }
        child.parent = this;
        children.add(child);
        child.updateWorldMatrix();
        invalidate();
    }

    public void unparent() {
        FaceWidget oldParent = parent;
        if (oldParent == null) {
            return;
        }
        oldParent.children.remove(this);
        parent = null;
        updateWorldMatrix();
        oldParent.invalidate();
        // Removing the last widget that was not ready can make the old tree ready.
        if (!isResourceReadyIncludingChildren()) {
            oldParent.checkResourceReady();
        }
    }

    /**
     * Puts this widget just under the given sibling, so the sibling draws over it. Widgets with
     * different parents are left as they are.
     */
    public void moveBelow(FaceWidget sibling) {
        if (parent == null || sibling == this || sibling.parent != parent) {
            return;
        }
        parent.children.remove(this);
        parent.children.add(parent.children.indexOf(sibling), this);
        invalidate();
    }

    // ---- geometry and transform

    public void setGeometry(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        updateGeometry();
        invalidate();
    }

    /**
     * Position and size in the parent's space: left, top, left + width, top + height.
     */
    public Rect getGeometry() {
        return new Rect(x, y, x + width, y + height);
    }

    public void setPosition(int x, int y) {
        setGeometry(x, y, width, height);
    }

    public void setSize(int width, int height) {
        setGeometry(x, y, width, height);
    }

    public void setSize(Size size) {
        setSize(size.getWidth(), size.getHeight());
    }

    public Size getSize() {
        return new Size(width, height);
    }

    /**
     * Point in the widget's own space that rotation and scale keep fixed. It starts at 0,0.
     */
    public void setPivot(int x, int y) {
        pivotX = x;
        pivotY = y;
        updateWorldMatrix();
        invalidate();
    }

    public void setOrientation(float degrees) {
        orientation = degrees;
        updateWorldMatrix();
        invalidate();
    }

    public float getOrientation() {
        return orientation;
    }

    public void setScale(float scale) {
        this.scale = scale;
        updateWorldMatrix();
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Maps the widget's own space (0,0 at its top left) to the space of the canvas given to the
     * root's draw. The returned matrix is live; callers copy it to change it.
     */
    public Matrix getWorldMatrix() {
        return worldMatrix;
    }

    /**
     * Runs when position or size changed.
     */
    public void updateGeometry() {
        updateWorldMatrix();
        updateLayout();
    }

    /**
     * Hook for subclasses that lay out their content to the widget size.
     */
    public void updateLayout() {
    }

    /**
     * Hook called after this widget's world matrix was recomputed.
     */
    public void onWorldMatrixChanged() {
    }

    public final void updateWorldMatrix() {
        // Example: position 10,20, pivot 50,50, 90 degrees: the pivot lands at 60,70 and the
        // widget's own 0,0 at 110,20.
        localMatrix.setTranslate(x, y);
        localMatrix.preRotate(orientation, pivotX, pivotY);
        localMatrix.preScale(scale, scale, pivotX, pivotY);
        if (parent != null) {
            worldMatrix.setConcat(parent.worldMatrix, localMatrix);
        } else {
            worldMatrix.set(localMatrix);
        }
        onWorldMatrixChanged();
        for (int i = 0; i < children.size(); i++) {
            children.get(i).updateWorldMatrix();
        }
    }

    // ---- look

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            invalidate();
        }
    }

    public boolean getVisible() {
        return visible;
    }

    /**
     * 0 is transparent and 1 opaque; it applies to the widget and its children.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Tints the widget: the colour replaces the drawn colours and keeps their alpha.
     */
    public void setColor(int color) {
        this.color = color;
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void resetColor() {
        color = Color.WHITE;
        colorFilter = null;
        invalidate();
    }

    public boolean isDebugSet() {
        return DebugFlags.ENABLED;
    }

    // ---- drawing

    /**
     * Asks for a redraw; the request goes up to the root.
     */
    public void invalidate() {
        if (parent != null) {
            parent.invalidate();
        }
    }

    /**
     * Draws this widget and its children, unless it is hidden or fully transparent.
     */
    public void draw(Canvas canvas) {
        if (!visible || alpha <= 0f) {
            return;
        }
        int saveCount = -1;
        if (alpha < 1f) {
            saveCount = canvas.saveLayerAlpha(null, Math.round(alpha * 255f));
        }
        onDraw(canvas);
        drawChildren(canvas);
        if (saveCount != -1) {
            canvas.restoreToCount(saveCount);
        }
    }

    public void onDraw(Canvas canvas) {
        drawContent(canvas);
    }

    /**
     * Draws the widget's own content, mapped by getWorldMatrix.
     */
    public void drawContent(Canvas canvas) {
    }

    protected void drawChildren(Canvas canvas) {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(canvas);
        }
    }

    // ---- resources

    /**
     * Widgets that load content in the background mark themselves not ready until it arrives.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        if (ready) {
            checkResourceReady();
        }
    }

    public boolean isResourceReady() {
        return ready;
    }

    public boolean isResourceReadyIncludingChildren() {
        // Reads the field, not isResourceReady, which a subclass may base on this method.
        if (!ready) {
            return false;
        }
        for (int i = 0; i < children.size(); i++) {
            if (!children.get(i).isResourceReadyIncludingChildren()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells this widget's listeners when it and its subtree are ready, then lets the ancestors check theirs.
     */
    public void checkResourceReady() {
        if (isResourceReadyIncludingChildren()) {
            notifyResourceReady();
        }
        if (parent != null) {
            parent.checkResourceReady();
        }
    }

    public void notifyResourceReady() {
        // A copy, so listeners can remove themselves.
        for (ResourceReadyListener listener : new ArrayList<>(resourceReadyListeners)) {
            listener.onResourceReady(this);
        }
    }

    public void addResourceReadyListener(ResourceReadyListener listener) {
        if (!resourceReadyListeners.contains(listener)) {
            resourceReadyListeners.add(listener);
        }
    }

    public void deleteResourceReadyListener(ResourceReadyListener listener) {
        resourceReadyListeners.remove(listener);
    }

    // ---- taps

    public void addTapListener(TapFilter listener) {
        if (!tapListeners.contains(listener)) {
            tapListeners.add(listener);
        }
    }

    public void removeTapListener(TapFilter listener) {
        tapListeners.remove(listener);
    }

    /**
     * Offers a tap, in the root canvas's coordinates, to the topmost widgets first. A visible widget
     * passes it to its listeners when the point lies inside it; true means a listener took it.
     */
    public boolean onTapCommand(int tapType, int x, int y, long eventTime) {
        if (!visible) {
            return false;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            if (children.get(i).onTapCommand(tapType, x, y, eventTime)) {
                return true;
            }
        }
        if (tapListeners.isEmpty() || !contains(x, y)) {
            return false;
        }
        for (TapFilter listener : new ArrayList<>(tapListeners)) {
            if (listener.filter(tapType, x, y, eventTime)) {
                return true;
            }
        }
        return false;
    }

    public final boolean contains(int x, int y) {
        if (!worldMatrix.invert(inverseMatrix)) {
            return false;
        }
        float[] point = {x, y};
        inverseMatrix.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < width && point[1] < height;
    }

    // ---- dump

    public void describe(IndentedPrinter printer) {
        printer.printLine(name + " id:" + id + " geometry:" + getGeometry().toShortString()
                + " visible:" + visible + " alpha:" + alpha);
        if (orientation != 0f || scale != 1f) {
            printer.printLine("pivot:" + pivotX + "," + pivotY + " orientation:" + orientation + " scale:" + scale);
        }
        if (colorFilter != null) {
            printer.printLine(String.format("color:0x%08x", color));
        }
        if (!ready) {
            printer.printLine("resource not ready");
        }
    }

    /**
     * Prints this widget and its subtree.
     */
    public void dump(IndentedPrinter printer) {
        printer.startNewBlock();
        describe(printer);
        for (int i = 0; i < children.size(); i++) {
            printer.pushChild(i == children.size() - 1);
            children.get(i).dump(printer);
            printer.unindent();
        }
    }
}
