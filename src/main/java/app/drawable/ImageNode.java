/*
 * Draws a bitmap inline with text, placed and rotated to follow the path at the current advance.
 * It is scaled from its pixel size to the node size, then by the draw scale. The image is tinted
 * with the paint color through a MULTIPLY filter. When applyPaint sees a shadow with positive
 * radius, it builds a blurred, color-filled copy in advance, which draw paints underneath, offset
 * by the shadow dx and dy.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;

import app.log.Logger;
import app.resource.BitmapFilter;
import app.resource.ColorParser;
import app.resource.IndentedPrinter;

public class ImageNode extends DrawNode {
    public Bitmap image;
    public int width;
    public int height;
    public int baseline = -1;
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public Rect bounds = new Rect();
    public float scaleX;
    public float scaleY;

    public ImageNode(Bitmap image, int width, int height, int baseline) {
        this(image, width, height, baseline, 0, 0);
    }

    public ImageNode(Bitmap image, int width, int height, int baseline, int paddingLeft, int paddingRight) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.baseline = baseline;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        // For example, height 40 with baseline 30 gives top -30 and bottom 10, while baseline -1
        // gives top -40 and bottom 0.
        if (baseline <= 0) {
            bounds.top = -height;
        } else {
            bounds.top = -baseline;
            bounds.bottom = height - baseline;
        }
        // Padding widens only the box: width 20 with padding 2 and 3 gives right 25.
        bounds.right = paddingLeft + width + paddingRight;
        // These are ratios from bitmap pixels to node size; a 64x64 bitmap shown at 32x16 gives
        // 0.5 and 0.25.
        scaleX = (1.0f * width) / image.getWidth();
        scaleY = (1.0f * height) / image.getHeight();
    }

    @Override
    public float draw(Canvas canvas, Path path, float advance, float availableWidth, float scale, NodePaint paint) {
        float width = bounds.width() * scale;
        // If the scaled box does not fit, nothing is drawn and no width is used.
        if (availableWidth < width) return 0;

        float[] pos = new float[2];
        float[] pos2 = new float[2];
        float[] pos3 = new float[2];
        float[] tan = new float[2];
        pathMeasure.setPath(path, false);
        pathMeasure.getPosTan(advance, pos, tan);
        pathMeasure.getPosTan(advance + width / 2, pos2, tan);
        pathMeasure.getPosTan(advance + width, pos3, tan);

        float actualWidth = computeLength(pos, pos3);
        // On a curve the chord from start to end is shorter than the width. pivotX shifts the
        // image left by half that gap and right by the scaled left padding; width 100, chord 96
        // and no padding give 2.
        float pivotX = (width - actualWidth) / 2 - paddingLeft * scale;

        // With the arguments as (dx, dy), a rightward chord gives 0 and a downward one gives -90,
        // so rotating by -angle turns the image clockwise to follow the path.
        float angle = (float) (Math.atan2(pos3[0] - pos[0], pos3[1] - pos[1]) * 180.0 / Math.PI - 90);

        // The pre calls apply in reverse order. The bitmap is scaled to node size, then by the
        // draw scale about the baseline, rotated about the baseline pivot, and moved so its top
        // sits bounds.top above the path point.
        matrix.setTranslate(pos[0] - pivotX, pos[1] + bounds.top);
        matrix.preRotate(-angle, pivotX, -bounds.top);
        matrix.preScale(scale, scale, 0, -bounds.top);
        matrix.preScale(scaleX, scaleY, 0, 0);

        // The paint's own shadow layer is saved and cleared so it is not drawn under the bitmap;
        // the prepared shadow bitmap stands in for it, and the layer is restored afterward.
        NodePaint.ShadowParams s = new NodePaint.ShadowParams(paint.getShadowParams());
        paint.clearShadowLayer();

        ColorFilter oldColorFilter = paint.getColorFilter();
        int color = ColorParser.resolve(paint.getColor(), paint.getColorValue());
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));

        if (shadowBitmap != null) {
            // The shadow bitmap is larger by the radius on each side, so the translation and
            // pivots are shifted by that offset, then moved by the shadow dx and dy.
            int offset = (int) shadowParams.radius;
            shadowMatrix.setTranslate(pos[0] - pivotX + (s.dx - offset), pos[1] + bounds.top + (s.dy - offset));
            shadowMatrix.preRotate(-angle, pivotX + offset, -bounds.top + offset);
            shadowMatrix.preScale(scale, scale, offset, -bounds.top + offset);
            shadowMatrix.preScale(scaleX, scaleY, offset, offset);

            // Only the tint's alpha reaches the shadow, so the shadow keeps its own color but
            // fades with the text color.
            shadowPaint.setColorFilter(new PorterDuffColorFilter(ColorUtils.setAlphaComponent(Color.WHITE, Color.alpha(color)), PorterDuff.Mode.MULTIPLY));
            canvas.drawBitmap(shadowBitmap, shadowMatrix, shadowPaint);
        }

        canvas.drawBitmap(image, matrix, paint);

        paint.setColorFilter(oldColorFilter);
        paint.setShadowLayer(s.radius, s.dx, s.dy, s.color);
        if (debug) {
            Path p = new Path();
            p.addRect(0, 0, image.getWidth(), image.getHeight(), Path.Direction.CW);
            p.transform(matrix);
            canvas.drawPath(p, debugPaint);
        }

        return width;
    }

    public final float computeLength(float[] pos, float[] pos1) {
        return PointF.length(pos1[1] - pos[1], pos1[0] - pos[0]);
    }

    @Override
    public void describe(IndentedPrinter out) {
        out.printText("ImageNode image:" + image);
        if (image != null)
            out.printText(" bitmap size:" + image.getWidth() + "x" + image.getHeight());
        out.printLine("\nnode size:" + width + "x" + height + " baseline:" + baseline + " paddingLeft:" + paddingLeft + " paddingRight:" + paddingRight);
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public int fitWidth(NodePaint p, int width) {
        // Images cannot shrink: the full width fits, or -1 reports no fit.
        if (bounds.width() <= width) {
            return bounds.width();
        }
        return -1;
    }

    public boolean debug;
    public Paint debugPaint;

    @Override
    public void setDebug(boolean debug) {
        super.setDebug(debug);

        if (this.debug != debug) {
            Logger.info("ImageNode", "mDebug[" + this.debug + "]->[" + debug + "]");
            this.debug = debug;
            if (debug) {
                debugPaint = new Paint();
                debugPaint.setColor(ColorParser.parse("#FFFF0050%"));
                debugPaint.setStyle(Paint.Style.STROKE);
                debugPaint.setStrokeWidth(2f);
            } else {
                debugPaint = null;
            }
        }
    }

    public BitmapFilter blurProvider = null;

    public NodePaint.ShadowParams shadowParams = new NodePaint.ShadowParams();
    public Bitmap shadowBitmap = null;
    public Paint shadowPaint = null;

    @Override
    public void applyPaint(NodePaint paint) {
        NodePaint.ShadowParams p = paint.getShadowParams();
        // The shadow bitmap is rebuilt only when the paint's shadow differs from the last one
        // seen, so repeated layouts reuse it.
        if (!shadowParams.equals(p)) {
            shadowParams = new NodePaint.ShadowParams(p);
            if (shadowParams.radius > 0) {
                buildShadowBitmap();
            } else {
                if (shadowBitmap != null) {
                    shadowBitmap.recycle();
                    shadowBitmap = null;
                }
                shadowPaint = null;
            }
        }
    }

    public final void buildShadowBitmap() {
        if (blurProvider == null) {
            Logger.info("ImageNode", "set BlurBitmap using withBlurBitmap() to enable shadow!!");
            return;
        }

        if (shadowBitmap != null) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.WHITE);

        int offset = (int) shadowParams.radius;
        // The canvas is padded by the radius on every side so the blur can spread past the image;
        // a 32x32 image with radius 4 gives 40x40.
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth() + offset * 2, image.getHeight() + offset * 2,
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN fills the image's shape with the shadow color while keeping the image's alpha.
        paint.setColorFilter(new PorterDuffColorFilter(shadowParams.color, PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(image, offset, offset, paint);
        shadowBitmap = blurProvider.applyFilter(bitmap, shadowParams.radius);
    }

    public PathMeasure pathMeasure = new PathMeasure();
    public Matrix matrix = new Matrix();
    public Matrix shadowMatrix = new Matrix();

}
