/*
 * Draws an arc-shaped progress gauge around a centre point: a base track plus an active part that
 * grows with a progress value from 0 to 1. setOptions stores an Options object, and applyOptions
 * builds the base outline, the paints and, in DOT mode, a dot path in local coordinates.
 * applyOptions then calls updateProgress, which rebuilds the active path and shader for the
 * current progress. drawContent maps both paths through the world matrix on every frame, and
 * onWorldMatrixChanged re-applies that matrix to any sweep-gradient shader. setValue may come
 * before setOptions, because the progress is kept and applied once bounds exist.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import app.resource.MathUtils;

public class CurvedGraphWidget extends FaceWidget {
    /**
     * Configuration read by every builder method. Changes to its fields take effect only when
     * applyOptions runs again, because the paths and shaders are built from it there.
     */
    public Options options;

    /**
     * Fraction of the arc that is active, kept between 0 and 1 by setValue.
     */
    public float progress = 0.0f;

    /**
     * Square around the gauge circle. It stays null until applyOptions runs, which is how
     * updateProgress tells that no geometry exists yet. In DASH_FILL mode it is left enlarged
     * after applyOptions.
     */
    public RectF bounds = null;

    /**
     * These stroke paints are used only through getFillPath, to turn a thin arc into a filled
     * outline. The cap style decides whether the band ends round or square.
     */
    public final Paint normalStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint buttStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Base band outline in local coordinates. drawnBasePath is a scratch copy mapped through the
     * world matrix on each draw, so the source path never gets transformed.
     */
    public final Path basePath = new Path();
    public final Path drawnBasePath = new Path();
    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Shader baseShader = null;

    public final Path activePath = new Path();
    public final Path drawnActivePath = new Path();
    public final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Shader activeShader = null;

    /**
     * Dot placed at the arc start. It is built only for DOT mode, and updateProgress rotates it
     * into activePath.
     */
    public Path dotPath = null;

    public CurvedGraphWidget() {
        super("CurvedGraphWidget");
        activePaint.setStyle(Paint.Style.FILL);
        basePaint.setStyle(Paint.Style.FILL);
        normalStrokePaint.setStyle(Paint.Style.STROKE);
        normalStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        buttStrokePaint.setStyle(Paint.Style.STROKE);
        buttStrokePaint.setStrokeCap(Paint.Cap.BUTT);
    }

    public final void applyOptions() {
        // A square of side 2 * radius centred on options.center; for example, center (200,200) and
        // radius 150 give (50,50)-(350,350).
        bounds = new RectF(0, 0, options.radius * 2f, options.radius * 2f);
        bounds.offsetTo(options.center.x - options.radius, options.center.y - options.radius);
        if (options.graphType == GraphType.DASH_FILL) {
            Path inCircle = new Path();
            // The dashed track is laid on an arc extended 3 degrees past each end, so the sweep
            // grows by 6 degrees in total.
            inCircle.addArc(bounds, options.startAngle - 3f, options.sweepAngle + 6f);
            buttStrokePaint.setStrokeWidth(options.width);
            buttStrokePaint.getFillPath(inCircle, basePath);
            // Moves the top-left corner out by inflation and widens right and bottom by twice
            // that, so each side grows by 2 * width. The pie wedge that updateProgress cuts on
            // these bounds then reaches past the band's outer rim at radius + width / 2.
            float inflation = options.width * 2f;
            bounds.offset(-inflation, -inflation);
            bounds.right += inflation * 2f;
            bounds.bottom += inflation * 2f;
            Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tempPaint.setStrokeCap(Paint.Cap.BUTT);
            tempPaint.setStyle(Paint.Style.STROKE);
            // The dash pattern is 6 units on and 3.1 off along the arc. It is stroked at twice the
            // band width so each dash covers the whole thickness of the band.
            tempPaint.setStrokeWidth(options.width * 2f);
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{6f, 3.1f}, 0f);
            tempPaint.setPathEffect(dashPathEffect);
            tempPaint.getFillPath(inCircle, inCircle);
            // Removing the dashes from the band leaves only the pieces that sat under the 3.1-unit
            // gaps, so the base becomes a row of short separate blocks.
            basePath.op(inCircle, Path.Op.DIFFERENCE);
            basePaint.setColor(options.baseColor[0]);
            basePaint.setShader(null);
            baseShader = null;
        } else if (options.graphType == GraphType.DOT) {
            Path inCircle = new Path();
            inCircle.addArc(bounds, options.startAngle, options.sweepAngle);
            normalStrokePaint.setStrokeWidth(options.width);
            normalStrokePaint.getFillPath(inCircle, basePath);
            dotPath = new Path();
            // The dot starts at the circle centre and is moved radius units along the positive x
            // axis (0 degrees). It is then rotated by startAngle about the centre, which leaves it
            // on the arc at its start angle.
            dotPath.addCircle(bounds.centerX(), bounds.centerY(), options.dotRadius, Path.Direction.CW);
            Matrix matrix = new Matrix();
            matrix.setTranslate(options.radius, 0);
            matrix.postRotate(options.startAngle, options.center.x, options.center.y);
            dotPath.transform(matrix);
            // The base band is invisible in DOT mode, but basePath is still built because
            // drawContent clips the shadowed dot to it.
            basePaint.setColor(Color.TRANSPARENT);
            basePaint.setShader(null);
            baseShader = null;
            activePaint.setColor(options.activeColor[0]);
            activePaint.setShader(null);
            activeShader = null;
            if (options.dotShadowOption != null) {
                // The shadow is attached to activePaint, which is the paint that draws the dot.
                activePaint.setShadowLayer(options.dotShadowOption.radius, options.dotShadowOption.dx, options.dotShadowOption.dy, options.dotShadowOption.color);
            }
        } else if (options.graphType == GraphType.NORMAL_FILL || options.graphType == GraphType.NORMAL_FILL_GRADIENT ) {
            Path inCircle = new Path();
            inCircle.addArc(bounds, options.startAngle, options.sweepAngle);
            normalStrokePaint.setStrokeWidth(options.width);
            normalStrokePaint.getFillPath(inCircle, basePath);
            // Several base colours become a sweep gradient. The paint colour is set to opaque
            // white so its alpha does not fade the shader.
            if (options.baseColor.length > 1) {
                baseShader = createSweepGradient(options.baseColor);
                basePaint.setShader(baseShader);
                basePaint.setColor(Color.WHITE);
            } else {
                basePaint.setColor(options.baseColor[0]);
                basePaint.setShader(null);
                baseShader = null;
            }
        } else if (options.graphType == GraphType.NORMAL_FILL_W_BUTTCAP || options.graphType == GraphType.NORMAL_FILL_GRADIENT_W_BUTTCAP ) {
            Path inCircle = new Path();
            inCircle.addArc(bounds, options.startAngle, options.sweepAngle);
            buttStrokePaint.setStrokeWidth(options.width);
            // Butt-cap types use only the first base colour; any further baseColor entries are
            // ignored here.
            buttStrokePaint.getFillPath(inCircle, basePath);
            basePaint.setColor(options.baseColor[0]);
            basePaint.setShader(null);
            baseShader = null;
        }
        // Builds the active part for the progress already stored, which may have been set before
        // the options.
        updateProgress();
    }

    public final SweepGradient createSweepGradient(int[] colors) {
        return createScaledSweepGradient(colors, 1f);
    }

    /**
     * Builds a sweep gradient whose colour stops are spread evenly over sweepRatio of the arc's
     * sweep. It needs at least two colours, because the step divides by colors.length - 1; every
     * caller here checks length > 1 first.
     */
    public final SweepGradient createScaledSweepGradient(int[] colors, float sweepRatio) {
        float compensation = 0;
        // For round caps, the gradient range is widened by the angle that the cap's half-width
        // covers at the given radius. For example, width 20 and radius 100 give 0.1 rad, about
        // 5.73 degrees.
        if (!usesButtCap()) {
            // Extra angle covered by the round cap at the end of the arc.
            compensation = (float) (options.width / 2f / options.radius * 180 / Math.PI);
        }
        float sweep = Math.abs(options.sweepAngle) / 360f * sweepRatio;
        // Example: sweepAngle 180, sweepRatio 1, three colours and butt caps give sweep 0.5 and a
        // step of 0.25. The stops then fall at 0, 0.25 and 0.5 of a full turn.
        float stops = ((sweep + compensation / 360f) / (colors.length - 1));
        float[] gradRatio = new float[colors.length];
        for (int i = 0; i < colors.length; i++)
            gradRatio[i] = stops * i;
        // A SweepGradient measures its positions from the positive x axis. The stops therefore
        // line up with the arc only when gradientRotationAngle turns the gradient toward
        // startAngle.
        SweepGradient gradient = new SweepGradient(options.center.x, options.center.y, colors, gradRatio);
        // Because these are pre-concatenated, gradient points are rotated first, then scaled about
        // the centre, then mapped by the world matrix, the same matrix drawContent applies to the
        // paths.
        Matrix matrix = new Matrix(getWorldMatrix());
        matrix.preScale(options.gradientScalePoint.x, options.gradientScalePoint.y, options.center.x, options.center.y);
        matrix.preRotate(options.gradientRotationAngle, options.center.x, options.center.y);
        gradient.setLocalMatrix(matrix);
        return gradient;
    }

    /**
     * True for the three types whose band ends are square. Only those types skip the round-cap
     * angle in createScaledSweepGradient.
     */
    public final boolean usesButtCap() {
        return options.graphType == GraphType.DASH_FILL
                || options.graphType == GraphType.NORMAL_FILL_W_BUTTCAP
                || options.graphType == GraphType.NORMAL_FILL_GRADIENT_W_BUTTCAP;
    }

    public final void updateProgress() {
        // Skips all work until applyOptions has created bounds.
        if (bounds == null)
            return;
        if (options.graphType == GraphType.NORMAL_FILL || options.graphType == GraphType.NORMAL_FILL_GRADIENT) {
            if (options.activeColor.length > 1) {
                // The gradient's stops are squeezed into the filled fraction, so the whole colour
                // range shows however far the arc has progressed.
                activeShader = createScaledSweepGradient(options.activeColor, progress);
                activePaint.setShader(activeShader);
                activePaint.setColor(Color.WHITE);
            } else {
                activePaint.setColor(options.activeColor[0]);
                activePaint.setShader(null);
                activeShader = null;
            }
            Path inCircle = new Path();
            // Example: startAngle -90, sweepAngle 270 and progress 0.5 draw 135 degrees clockwise
            // from the 12 o'clock position.
            inCircle.addArc(bounds, options.startAngle, options.sweepAngle * progress);
            normalStrokePaint.setStrokeWidth(options.width);
            normalStrokePaint.getFillPath(inCircle, activePath);
        } else if (options.graphType == GraphType.NORMAL_FILL_W_BUTTCAP || options.graphType == GraphType.NORMAL_FILL_GRADIENT_W_BUTTCAP) {
            if (options.activeColor.length > 1) {
                // With butt caps the gradient stays spread over the full sweep, so the fill
                // uncovers a fixed colour ramp.
                activeShader = createSweepGradient(options.activeColor);
                activePaint.setShader(activeShader);
                activePaint.setColor(Color.WHITE);
            } else {
                activePaint.setColor(options.activeColor[0]);
                activePaint.setShader(null);
                activeShader = null;
            }
            Path inCircle = new Path();
            inCircle.addArc(bounds, options.startAngle, options.sweepAngle * progress);
            buttStrokePaint.setStrokeWidth(options.width);
            buttStrokePaint.getFillPath(inCircle, activePath);
        } else if (options.graphType == GraphType.DASH_FILL) {
            activePaint.setColor(options.activeColor[0]);
            activePaint.setShader(null);
            activeShader = null;
            Path inCircle = new Path();
            // Builds a pie wedge from the centre over the same extended start and sweep as the
            // dashes, scaled by progress. Intersecting it with the dashed base keeps only the
            // blocks inside the filled angle, cut straight at the wedge edge.
            inCircle.moveTo(bounds.centerX(), bounds.centerY());
            inCircle.addArc(bounds, options.startAngle - 3f, (options.sweepAngle + 6f) * progress);
            inCircle.lineTo(bounds.centerX(), bounds.centerY());
            inCircle.close();
            activePath.op(basePath, inCircle, Path.Op.INTERSECT);
        } else if (options.graphType == GraphType.DOT) {
            if (dotPath != null) {
                Matrix matrix = new Matrix();
                // Rotates the dot from its start position into activePath; for example, sweepAngle
                // 180 and progress 0.5 turn it 90 degrees about the centre. dotPath itself stays
                // at the start.
                matrix.setRotate(progress * options.sweepAngle, options.center.x, options.center.y);
                dotPath.transform(matrix, activePath);
            }
        }
        invalidate();
    }

    public void setOptions(Options options) {
        this.options = options;
        applyOptions();
    }

    public void setValue(float value) {
        // The value is clamped to the range 0 to 1, and an unchanged value skips the rebuild and
        // redraw.
        value = MathUtils.clamp(0.0f, 1.0f, value);
        if (this.progress != value) {
            this.progress = value;
            updateProgress();
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Each path is copied and then transformed, so basePath and activePath stay in local
        // coordinates between frames.
        drawnBasePath.reset();
        drawnBasePath.addPath(basePath);
        drawnBasePath.transform(getWorldMatrix());
        basePaint.setColorFilter(colorFilter);
        canvas.drawPath(drawnBasePath, basePaint);
        drawnActivePath.reset();
        drawnActivePath.addPath(activePath);
        drawnActivePath.transform(getWorldMatrix());
        // When the dot has a shadow, the dot and its shadow are clipped to the base band. The save
        // and restore calls keep the clip from reaching later drawing.
        if(options.graphType==GraphType.DOT&&options.dotShadowOption!=null){
            canvas.save();
            canvas.clipPath(drawnBasePath);
        }
        activePaint.setColorFilter(colorFilter);
        canvas.drawPath(drawnActivePath, activePaint);
        if(options.graphType==GraphType.DOT&&options.dotShadowOption!=null){
            canvas.restore();
        }
    }

    @Override
    public void onWorldMatrixChanged() {
        // Only the gradients depend on the world matrix here. Their local matrix is rebuilt the
        // same way createScaledSweepGradient builds it, so moving or scaling the widget keeps the
        // colours aligned with the paths.
        if (options != null && (options.baseColor.length > 1 || options.activeColor.length > 1)) {
            Matrix matrix = new Matrix(getWorldMatrix());
            matrix.preScale(options.gradientScalePoint.x, options.gradientScalePoint.y, options.center.x, options.center.y);
            matrix.preRotate(options.gradientRotationAngle, options.center.x, options.center.y);
            if (baseShader != null) {
                baseShader.setLocalMatrix(matrix);
                basePaint.setShader(baseShader);
                basePaint.setColor(Color.WHITE);
            }
            if (activeShader != null) {
                activeShader.setLocalMatrix(matrix);
                activePaint.setShader(activeShader);
                activePaint.setColor(Color.WHITE);
            }
        }
    }

    /**
     * Settings read by applyOptions. Angles are in degrees, and baseColor and activeColor hold
     * either one solid colour or several gradient colours.
     */
    public static class Options {

        public GraphType graphType = GraphType.NONE;
        public Point center = new Point();
        public float radius = 0.0f;
        public float startAngle = 0.0f;
        public float sweepAngle = 0.0f;
        public float width = 0.0f;
        public float dotRadius = 0.0f;
        public DotShadowOption dotShadowOption = null;

        public Bitmap activeGraphImage = null;
        public float gradientRotationAngle = 0f;
        public Point gradientScalePoint = new Point(1, 1);
        public int[] baseColor = new int[]{Color.GRAY};
        public int[] activeColor = new int[]{Color.WHITE};
    }

    public enum GraphType {
        NORMAL_FILL, NORMAL_FILL_GRADIENT, DASH_FILL, DOT, NORMAL_FILL_W_BUTTCAP, NORMAL_FILL_GRADIENT_W_BUTTCAP, NONE
    }

    /**
     * Shadow settings passed unchanged to Paint.setShadowLayer in DOT mode.
     */
    public static class DotShadowOption {
        public float radius = 0.0f;
        public float dx = 0.0f;
        public float dy = 0.0f;
        public int color = 0x00000000;
    }
}
