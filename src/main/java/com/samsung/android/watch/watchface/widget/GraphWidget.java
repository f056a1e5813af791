/*
 * Draws a straight-line progress bar between two points: a round-capped base track, plus either an
 * active segment between a start and an end fraction or, in DOT mode, a dot that slides along the
 * line. setOptions stores Options, and applyOptions builds the base path, paints and shaders in
 * local coordinates before calling updatePath with the stored progress. setValue clamps and stores
 * the fractions and rebuilds only when they change. drawContent maps each path through the world
 * matrix on every frame, and onWorldMatrixChanged refreshes the shaders' matrices. setOptions must
 * come before setValue, because updatePath reads options.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;

import app.resource.MathUtils;

public class GraphWidget extends FaceWidget {
    public Options options;

    /**
     * Copied from options in applyOptions; updatePath and drawContent branch on this copy.
     */
    public GraphType graphType = GraphType.NORMAL_FILL;
    public float startProgress = 0.0f;
    public float endProgress = 0.0f;

    /**
     * Used only through getFillPath, to turn a zero-width line into a filled, round-capped
     * outline.
     */
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path basePath = new Path();
    public final Path drawnBasePath = new Path();
    public Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path activePath = new Path();
    public final Path drawnActivePath = new Path();
    public Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When true, drawContent paints only the base track and skips the active part and the dot,
     * while their paths are still kept current.
     */
    public boolean activeGraphHidden = false;
    /**
     * The dot moved to the current end fraction. dotPath stays at the line start as its source.
     */
    public Path dotActivePath = new Path();
    public final Path drawnDotPath = new Path();
    public Path dotPath = null;
    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gradient for the base track; activeShader is its counterpart for the active part. Each is
     * null while its paint uses a solid colour.
     */
    public Shader normalShader;
    public Shader activeShader;

    public GraphWidget() {
        super("GraphWidget");
        basePaint.setStyle(Paint.Style.FILL);
        activePaint.setStyle(Paint.Style.FILL);
        dotPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final void applyOptions() {
        Path path = new Path();
        path.moveTo(options.start.x, options.start.y);
        path.lineTo(options.end.x, options.end.y);
        strokePaint.setStrokeWidth(options.thickness);
        // The base track always spans the whole line, whatever the graph type.
        strokePaint.getFillPath(path, basePath);
        graphType = options.graphType;
        // Both shaders are cleared first, because onWorldMatrixChanged re-applies any non-null
        // shader to its paint.
        normalShader = null;
        activeShader = null;
        if (graphType == GraphType.NORMAL_FILL) {
            basePaint.setColor(options.baseColor[0]);
            basePaint.setShader(null);
            activePaint.setColor(options.activeColor[0]);
            activePaint.setShader(null);
        } else if (graphType == GraphType.NORMAL_FILL_GRADIENT) {
            if (options.baseColor.length == 1) {
                basePaint.setColor(options.baseColor[0]);
                basePaint.setShader(null);
            } else {
                normalShader = createLinearGradient(options.start, options.end, options.baseColor);
                basePaint.setShader(normalShader);
                basePaint.setColor(Color.WHITE);
            }
        } else if (graphType == GraphType.DASH_FILL) {
        } else if (graphType == GraphType.DOT) {
            // In DOT mode the base is transparent and the active paint covers the full line. This
            // path is built once here rather than for each value, so progress moves only the dot.
            basePaint.setColor(Color.TRANSPARENT);
            if (options.activeColor.length > 1) {
                activeShader = createLinearGradient(options.start, options.end, options.activeColor);
                activePaint.setShader(activeShader);
                activePaint.setColor(Color.WHITE);
            } else {
                activePaint.setColor(options.activeColor[0]);
                activePaint.setShader(null);
            }
            strokePaint.setStrokeWidth(options.thickness);
            strokePaint.getFillPath(path, activePath);
            dotPath = new Path();
            dotPath.addCircle(options.start.x, options.start.y, options.dotRadius, Path.Direction.CW);
            // The dot is opaque white, and the colour filter in drawContent is its only tint.
            dotPaint.setColor(0xFFFFFFFF);
            if (options.dotShadowOption != null) {
                dotPaint.setShadowLayer(options.dotShadowOption.radius, options.dotShadowOption.dx, options.dotShadowOption.dy, options.dotShadowOption.color);
            }
        }
        // Re-applies the stored fractions so that values set earlier survive a change of options.
        updatePath(startProgress, endProgress);
    }

    /**
     * Null positions spread the colours evenly from s to e, and CLAMP extends the end colours
     * beyond them. Using the world matrix as the local matrix keeps the gradient on the
     * transformed path.
     */
    public final LinearGradient createLinearGradient(PointF s, PointF e, int[] colors) {
        LinearGradient gradient = new LinearGradient(s.x, s.y, e.x, e.y, colors, null, Shader.TileMode.CLAMP);
        gradient.setLocalMatrix(getWorldMatrix());
        return gradient;
    }

    /**
     * Rebuilds the active geometry for fractions of the line from start to end. Each point is
     * start + (end - start) * ratio; for example, start (10,50), end (110,50) and ratios 0.2 and
     * 0.7 give a segment from (30,50) to (80,50).
     */
    public final void updatePath(float startRatio, float endRatio) {
        if (graphType == GraphType.NORMAL_FILL) {
            Path path = new Path();
            // With defaultVisibleOption false, an empty range at either end (0,0 or 1,1) leaves
            // the path empty, so no active part is drawn. A range such as 0.5,0.5 still gets a
            // segment.
            if (options.defaultVisibleOption || startRatio != endRatio || (endRatio != 0 && endRatio != 1)) {
                path.moveTo(options.start.x + (options.end.x - options.start.x) * startRatio, options.start.y + (options.end.y - options.start.y) * startRatio);
                path.lineTo(options.start.x + (options.end.x - options.start.x) * endRatio, options.start.y + (options.end.y - options.start.y) * endRatio);
            }
            strokePaint.setStrokeWidth(options.thickness);
            strokePaint.getFillPath(path, activePath);
        } else if (graphType == GraphType.NORMAL_FILL_GRADIENT) {
            Path path = new Path();
            if (options.defaultVisibleOption || startRatio != endRatio || (endRatio != 0 && endRatio != 1)) {
                PointF s = new PointF(options.start.x + (options.end.x - options.start.x) * startRatio, options.start.y + (options.end.y - options.start.y) * startRatio);
                PointF e = new PointF(options.start.x + (options.end.x - options.start.x) * endRatio, options.start.y + (options.end.y - options.start.y) * endRatio);
                path.moveTo(s.x, s.y);
                path.lineTo(e.x, e.y);
                // The gradient is stretched over the active segment alone, so its full colour
                // range appears however short the segment is.
                activeShader = createLinearGradient(s, e, options.activeColor);
                activePaint.setShader(activeShader);
                activePaint.setColor(Color.WHITE);
            }
            strokePaint.setStrokeWidth(options.thickness);
            strokePaint.getFillPath(path, activePath);
        } else if (graphType == GraphType.DASH_FILL) {
        } else if (graphType == GraphType.DOT) {
            if (dotPath != null) {
                Matrix matrix = new Matrix();
                // Only endRatio moves the dot: it is shifted from the start by that fraction of
                // the line, so 0.5 puts it at the midpoint.
                matrix.setTranslate((options.end.x - options.start.x) * endRatio, (options.end.y - options.start.y) * endRatio);
                dotPath.transform(matrix, dotActivePath);
            }
        }
        invalidate();
    }

    /**
     * Only sets the flag and redraws. The paths are kept, so showing the graph again needs no
     * rebuild.
     */
    public void hideActiveGraph(boolean hide) {
        activeGraphHidden = hide;
        invalidate();
    }

    public void setOptions(Options options) {
        this.options = options;
        applyOptions();
    }

    public void setValue(float value) {
        // Single-value form, in which the active part always begins at the line start.
        setValue(0.0f, value);
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawnBasePath.reset();
        drawnBasePath.addPath(basePath);
        drawnBasePath.transform(getWorldMatrix());
        basePaint.setColorFilter(colorFilter);
        canvas.drawPath(drawnBasePath, basePaint);
        // The dot is drawn after the active line, so it sits on top of it.
        if (!activeGraphHidden) {
            drawnActivePath.reset();
            drawnActivePath.addPath(activePath);
            drawnActivePath.transform(getWorldMatrix());
            activePaint.setColorFilter(colorFilter);
            canvas.drawPath(drawnActivePath, activePaint);
            if (graphType == GraphType.DOT) {
                drawnDotPath.reset();
                drawnDotPath.addPath(dotActivePath);
                drawnDotPath.transform(getWorldMatrix());
                dotPaint.setColorFilter(colorFilter);
                canvas.drawPath(drawnDotPath, dotPaint);
            }
        }
    }

    @Override
    public void onWorldMatrixChanged() {
        // Rebinds each existing gradient to the new world matrix. Solid-colour paints need
        // nothing, because their paths are transformed at draw time.
        if (normalShader != null) {
            normalShader.setLocalMatrix(getWorldMatrix());
            basePaint.setShader(normalShader);
            basePaint.setColor(Color.WHITE);
        }
        if (activeShader != null) {
            activeShader.setLocalMatrix(getWorldMatrix());
            activePaint.setShader(activeShader);
            activePaint.setColor(Color.WHITE);
        }
    }

    public void setValue(float startValue, float endValue) {
        // Both ends are clamped to the range 0 to 1 separately, and the path is rebuilt only when
        // at least one of them changes.
        startValue = MathUtils.clamp(0.0f, 1.0f, startValue);
        endValue = MathUtils.clamp(0.0f, 1.0f, endValue);
        if (this.startProgress != startValue || this.endProgress != endValue) {
            this.startProgress = startValue;
            this.endProgress = endValue;
            updatePath(startValue, endValue);
        }
    }

    public enum GraphType {
        NORMAL_FILL, NORMAL_FILL_GRADIENT, DASH_FILL, DOT, NONE
    }

    /**
     * activeColor has no default, so it must be given for every type whose branch reads it. The
     * no-argument constructor also leaves graphType null, which matches no branch in applyOptions
     * or updatePath.
     */
    public static class Options {
        public GraphType graphType;
        public PointF start = new PointF();
        public PointF end = new PointF();
        public float thickness = 0.0f;
        public float dotRadius = 0.0f;
        public DotShadowOption dotShadowOption = null;
        public int[] baseColor = new int[]{Color.GRAY};
        public int[] activeColor;
        public boolean defaultVisibleOption = true;

        /**
         * Wraps the single base colour in a one-element array. The activeColor array and the start
         * and end points are stored as the same objects the caller passed in.
         */
        @Deprecated
        public Options(GraphType gt, PointF startPoint, PointF endPoint, float thickness, float dotRadius, DotShadowOption dotShadowOption, int baseColor, int activeColor[], boolean defaultVisibleOption) {
            graphType = gt;
            start = startPoint;
            end = endPoint;
            this.thickness = thickness;
            this.dotRadius = dotRadius;
            this.dotShadowOption = dotShadowOption;
            this.baseColor = new int[]{baseColor};
            this.activeColor = activeColor;
            this.defaultVisibleOption = defaultVisibleOption;
        }

        public Options(GraphType gt, PointF startPoint, PointF endPoint, float thickness, float dotRadius, DotShadowOption dotShadowOption, int baseColor[], int activeColor[], boolean defaultVisibleOption) {
            this.graphType = gt;
            this.start = startPoint;
            this.end = endPoint;
            this.thickness = thickness;
            this.dotRadius = dotRadius;
            this.dotShadowOption = dotShadowOption;
            this.baseColor = baseColor;
            this.activeColor = activeColor;
            this.defaultVisibleOption = defaultVisibleOption;
        }

        public Options() {
        }
    }

    /**
     * Shadow settings passed to Paint.setShadowLayer for the dot.
     */
    public static class DotShadowOption {
        public float radius = 0.0f;
        public float dx = 0.0f;
        public float dy = 0.0f;
        public int color = 0x00000000;
    }
}
