/*
 * Draws a circular progress gauge on a 360 by 360 face. It is made of a curved graph arc, a
 * background image, seven rotated dot images and a text layer that holds an icon and a number, and
 * the text is recolored up to the current progress. createWidgets builds every part once, in a
 * fixed order, and registers for color changes. refreshAll pulls fresh values from the subclass
 * hooks updateModelValues and updateValue, then redraws each part from graphValue (a percent) and
 * textValue. Ambient transitions swap between two color sets, and an animator sweeps the drawing
 * from displayedValue up to graphValue when ambient mode changes.
 */
package app.gauge.complication;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.animation.PathInterpolator;

import androidx.lifecycle.Observer;

import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.ImageNode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataManager;
import app.model.PreviewHealthModel;
import app.resource.BitmapLoader;
import app.resource.PathFactory;
import app.watchface.boldindex.BoldIndexColorStorage;

import com.samsung.android.watch.watchface.boldindex.R;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Shared arc gauge: a curved graph, six progress dots plus one extra dot, and an icon with a
 * number. Subclasses supply the data through updateModelValues and updateValue, and
 * onChanged(Integer) re-applies colors when they change.
 */
public class GaugeComplicationBase extends ComplicationBaseItem implements Observer<Integer> {

    /**
     * Centre of the gauge in the text layer's coordinates: the layer starts at x 180, y 54, so (0,
     * 126) is the face centre (180, 180).
     */
    public static final Point pathOrigin = new Point(0, 126);

    public BitmapLoader imageLoader;
    public Bitmap backgroundBitmap;
    public ImageWidget backgroundImage;
    public ImageWidget progressBar;
    public CurvedGraphWidget graph;
    public TextWidget text;
    public ImageWidget textLayer;
    public Canvas textCanvas;
    public Bitmap textBitmap;
    public Path textPath;
    public Bitmap iconBitmap;
    public Bitmap dotBackgroundBitmap;
    public ImageWidget dotBackgroundImage;
    public Bitmap dotBitmap;
    /**
     * Seven slots filled by createDots: indexes 0 to 5 are progress dots, and index 6 is the extra
     * dot shown only while isTextVisible returns true.
     */
    public ImageWidget[] dotImages = {null, null, null, null, null, null, null};
    public Paint paint;
    public boolean noData = false;
    public NumberFormat numberFormat;

    public String backgroundImagePath;
    public String dotAllImagePath;
    public String dotOneImagePath;
    public String dotImagePath;
    public String iconPath;

    public PathInterpolator interpolator = new PathInterpolator(0.4f, 0.2f, 0f, 1f);
    public ValueAnimator animator;
    /**
     * Latest animator fraction, 0 to 1, stored by the update listener and read by
     * onAnimationFrame.
     */
    public Float animatedValue;

    public float graphWidth;
    public Point graphCenter;
    public float graphRadius;
    public float graphStartAngle;
    public float graphSweepAngle;

    public int backgroundColor;
    public int dotColor;
    public int activeDotColor;
    public int fontColor;
    public int activeFontColor;

    // text
    public float displayedValue = 0.0f;
    /**
     * Integer shown as text; a value of 10000 or more switches the centre image and hides the
     * sixth progress dot.
     */
    public int textValue;
    /**
     * Progress in percent; it is divided by 100 before it reaches the graph and the text arc.
     */
    public float graphValue;

    // model
    public PreviewHealthModel previewModel;

    /**
     * Two graph gradient colors, primary then secondary, written in place by setActiveColors and
     * given to the graph as its active color.
     */
    public int[] activeColors = {-1, -1};

    // settings
    public BoldIndexColorStorage colorStorage;

    /**
     * Root widget of this item, set in initLayers; every layer is added to it.
     */
    public FaceWidget face2;

    public GaugeComplicationBase(InstanceContext face, DisplayMode renderMode, BoldIndexColorStorage colorStorage) {
        super(face, "GaugeComplicationBase", renderMode);
        this.colorStorage = colorStorage;
        // Colors are loaded in the constructor so they are ready before any widget exists.
        loadSettingsColors();
    }

    @Override
    public void onAmbientChanged(boolean animate) {
        super.onAmbientChanged(animate);

        // The animation runs only for an animated change with the setting enabled, and only when
        // the settled value lags the current one. Otherwise a running animation is ended, which
        // makes ValueAnimator jump to its final frame.
        if (animate == true && isSettingEnabled()) {
            if (displayedValue != graphValue) {
                animator.start();
            } else {
                Logger.debug("GaugeComplicationBase" , "no need to show animation");
            }
        } else {
            if (animator.isRunning()) {
                animator.end();
            }
        }
    }

    public void applyAmbientColors() {
        // Both gradient slots get the same color, so the ambient graph fill is a single flat
        // color.
        setActiveColors(face.getColor(R.color.ambient_gauge_active_bg_color), face.getColor(R.color.ambient_gauge_active_bg_color));
        backgroundColor = face.getColor(R.color.ambient_gauge_bg_color);
        dotColor = face.getColor(R.color.ambient_gauge_dot_color);
        activeDotColor = face.getColor(R.color.ambient_gauge_active_dot_color);
        fontColor = face.getColor(R.color.ambient_gauge_font_color);
        activeFontColor = face.getColor(R.color.ambient_gauge_active_font_color);
    }

    public void loadSettingsColors() {
        setActiveColors(colorStorage.getCurrentColor().primaryColor, colorStorage.getCurrentColor().secondaryColor);
        backgroundColor = colorStorage.getGaugeBackgroundColor();
        dotColor = colorStorage.getGaugeDotColor();
        activeDotColor = colorStorage.getGaugeActiveDotColor();
        fontColor = colorStorage.getGaugeFontColor(false);
        activeFontColor = colorStorage.getGaugeFontColor(true);
    }

    public void setImagePaths() {
        backgroundImagePath = "Bold_Index/Bg/bold_index_progress_bg.png";
        dotAllImagePath = "Bold_Index/Bg/bold_index_progress_bg_dot_all.png";
        dotOneImagePath = "Bold_Index/Bg/bold_index_progress_bg_dot_1.png";
        dotImagePath = "Bold_Index/Bg/bold_index_progress_bg_dot.png";
    }

    /**
     * Order matters: the model values feed updateValue, which sets graphValue and textValue, and
     * every later step reads those two fields.
     */
    public void refreshAll() {
        updateModelValues();
        updateValue();
        updateGraphValue(graphValue);
        drawText(graphValue);
        updateCenterImage();
        updateDotsVisibility(graphValue);
    }

    /**
     * Hook for subclasses to derive graphValue and textValue; the base leaves both unchanged.
     */
    public void updateValue() {
    }

    public void updateCenterImage() {
        // Integer division, so the test means textValue is at least 10000. For example, 12345 /
        // 10000 = 1 picks the one-dot background, while 9999 picks the all-dots one.
        if (textValue / 10000 >= 1) {
            dotBackgroundBitmap = imageLoader.load(dotOneImagePath);
        } else {
            dotBackgroundBitmap = imageLoader.load(dotAllImagePath);
        }
        dotBackgroundImage.setImage(dotBackgroundBitmap);
    }

    public void updateDotsVisibility(float progressValue) {
        for (int i = 0; i < dotImages.length - 1; i++) {
            // Dot i needs progress of at least (i*30+30)/240: dot 0 shows from 12.5 percent and
            // dot 5 from 75 percent. At 50 percent, 0.5 meets dot 3's 120/240 exactly, so dots 0
            // to 3 show and dot 4 (150/240) stays hidden. Dot 5 is also hidden whenever textValue
            // reaches 10000.
            if ((i == 5 && textValue / 10000 >= 1) || !(progressValue / 100 >= (i * 30 + 30) / 240f)) {
                dotImages[i].setVisible(false);
            } else {
                dotImages[i].setVisible(true);
            }
        }
        // The extra dot follows isTextVisible instead of the progress.
        dotImages[dotImages.length - 1].setVisible(isTextVisible());
    }

    public void onAnimationFrame() {
        // A drop in value is not animated: the start snaps down to the target, so the sweep only
        // ever grows.
        if (displayedValue > graphValue) {
            displayedValue = graphValue;
        }

        // Interpolates from the last settled value. For example, displayedValue 20, graphValue 80
        // and fraction 0.5 give 50. displayedValue is not changed mid-run, so the start point does
        // not drift.
        float visibleGraphValue = displayedValue + (graphValue - displayedValue) * animatedValue;

        updateGraphValue(visibleGraphValue);
        drawText(visibleGraphValue);
        updateCenterImage();
        updateDotsVisibility(visibleGraphValue);

        // Only the final frame settles displayedValue, which lets onAmbientChanged skip the
        // animation next time if nothing has changed.
        if (animatedValue == 1.0f) {
            displayedValue = graphValue;
        }
    }

    /**
     * The parameter shadows the field so that animation frames can draw an intermediate value.
     */
    public void drawText(float graphValue) {
        // Clears the whole bitmap, because the text and the arc are redrawn from scratch on each
        // call.
        textCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        text.setTextNodes(buildTextNodes());
        text.draw(textCanvas);

        // The paint uses SRC_IN, so this wedge only recolors pixels the text and icon already
        // drew. The wedge is centred on the face centre, starts at graphStartAngle and covers the
        // same share of graphSweepAngle as the graph: 50 percent gives 119 of 238 degrees.
        paint.setColor(activeFontColor);
        textCanvas.drawArc(-126, 0, 126, 252, graphStartAngle, graphSweepAngle * (graphValue / 100), true, paint);
    }

    public void updateModelValues() {
    }

    /**
     * True when there is no data or the device is locked, except in preview. While true,
     * buildTextNodes drops the number and the extra dot is shown.
     */
    public boolean isTextVisible() {
        return (noData || isLocked()) && !isPreview();
    }

    public void createDots() {
        for (int i = 0; i < dotImages.length; i++) {
            dotImages[i] = new ImageWidget();
            dotImages[i].setGeometry(0, 0 , 360, 360);
            dotBitmap = imageLoader.load(dotImagePath);
            dotImages[i].setImage(dotBitmap);
            dotImages[i].setPivot(180, 180);
            // Each dot is a full-face image rotated about (180, 180) in 30 degree steps: 270, 300,
            // and so on up to 450 for the seventh.
            dotImages[i].setOrientation( i * 30 + 270);
            dotImages[i].setColor(colorStorage.getGaugeActiveDotColor());
            // All dots start hidden; updateDotsVisibility decides which to show.
            dotImages[i].setVisible(false);
            face2.add(dotImages[i]);
        }
    }

    /**
     * Must run after setImagePaths and before createTextLayer, because the loader and root widget
     * set here are used by every create step below.
     */
    public void initLayers() {
        face2 = getRootWidget();
        face2.setGeometry(0, 0, 360, 360);
        imageLoader = new BitmapLoader(face);

        backgroundImage = new ImageWidget();
        backgroundImage.setGeometry(0, 0, 360, 360);
        backgroundBitmap = imageLoader.load(backgroundImagePath);
        backgroundImage.setImage(backgroundBitmap);
        face2.add(backgroundImage);
        backgroundImage.setColor(colorStorage.getGaugeBackgroundColor());

        progressBar = new ImageWidget();
        // A 4 by 34 strip whose pivot (2, 126), added to the widget origin (178, 54), is the face
        // centre. The -119 degree turn is half of the graph's 238 degree sweep.
        progressBar.setGeometry(178, 54, 4, 34);
        progressBar.setImage(imageLoader.load("Bold_Index/bold_index_progress_bar.png"));
        progressBar.setPivot(2, 126);
        progressBar.setOrientation(-119f);
        face2.add(progressBar);
        progressBar.setColor(activeColors[0]);
        progressBar.setVisible(false);

        createDotBackground();
        createGraph();
        createDots();

        // Produces a 0 to 1 fraction over one second through the easing curve; each update stores
        // the fraction and redraws through onAnimationFrame.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (Float) animation.getAnimatedValue();
                onAnimationFrame();
            }
        });
    }

    /**
     * Acquired here and released in releasePreviewModel; the preview is fixed at 6000 of 6000
     * steps.
     */
    public void createPreviewModel() {
        previewModel = (PreviewHealthModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_HEALTH);
        previewModel.acquire();
        previewModel.setCurrentSteps(6000);
        previewModel.setStepGoal(6000);
    }

    public void createDotBackground() {
        dotBackgroundImage = new ImageWidget();
        dotBackgroundImage.setGeometry(0, 0, 360, 360);
        face2.add(dotBackgroundImage);
        dotBackgroundImage.setColor(colorStorage.getGaugeDotColor());
    }

    public void createGraph() {
        graph = new CurvedGraphWidget();
        graph.setGeometry(54, 54, 252, 252);

        // The widget sits at 54, 54 with size 252, so its centre (126, 126) is the face centre.
        // Radius 109 with width 34 puts the ring between radius 92 and 126, which reaches the
        // widget edge.
        graphCenter = new Point(126, 126);
        graphWidth = 34;
        graphRadius = 109;
        graphStartAngle = 151;
        // The arc starts at 151 degrees and sweeps 238, ending at 389, that is 29 degrees; the
        // touch path in GaugeComplicationItem covers the same span.
        graphSweepAngle = 238;

        face2.add(graph);

        // The geometry fields above must be set before the options are built from them.
        updateGraphOptions();
        updateGraphValue(graphValue);
    }

    public void createTextLayer() {
        textLayer = new ImageWidget();
        textLayer.setGeometry(180, 54, 126, 252);

        face2.add(textLayer);

        // The bitmap matches the layer's 126 by 252 size, the right half of the gauge area, and
        // the text canvas draws into it.
        textBitmap = Bitmap.createBitmap(textLayer.getSize().getWidth(), textLayer.getSize().getHeight(), Bitmap.Config.ARGB_8888);
        textLayer.setImage(textBitmap);
        textCanvas = new Canvas(textBitmap);

        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        text = new TextWidget();
        text.setGeometry(0, 0, 126, 252);
        text.setAlign(TextWidget.Align.RIGHT);

        updateTextPath();

        // iconPath stays null unless a subclass sets it in setImagePaths, in which case iconBitmap
        // also stays null.
        if (iconPath != null) {
            iconBitmap = imageLoader.load(iconPath);
        }

        // Needs numberFormat, which createWidgets sets before calling this method.
        drawText(graphValue);
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void releasePreviewModel() {
        if (previewModel != null) {
            previewModel.release();
            previewModel = null;
        }
    }

    public TextLayout buildTextNodes() {
        // The layout is the icon, then, unless isTextVisible holds, a 3 unit gap and the number
        // with locale grouping (12345 becomes 12,345 in an English locale), then a 5 unit gap.
        // Everything is drawn in fontColor, and drawText adds the active-color wedge afterwards.
        ImageNode imageNode = new ImageNode(this.iconBitmap, 25, 25, 23);
        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont("roboto-black", 22);
        builder.pushColor(fontColor);
        builder.addNode(imageNode);
        if (!isTextVisible()) {
            builder.addSpacer(3);
            builder.addRawText(numberFormat.format(textValue));
        }
        builder.addSpacer(5);
        builder.popColor();
        builder.popFont();
        return builder.build();
    }

    @Override
    public void onTransition(boolean isTransitionToAmbient, boolean noAnimation, ArrayList<Animator> animatorList) {
        super.onTransition(isTransitionToAmbient, noAnimation, animatorList);
        // Picks the ambient or the settings color set, then pushes it to every widget and redraws
        // the graph and text with the current value.
        if (isTransitionToAmbient) {
            applyAmbientColors();
        } else {
            // revert setting color
            loadSettingsColors();
        }
        updateColors();
        updateGraphOptions();
        updateGraphValue(graphValue);
        drawText(graphValue);
    }

    // will be called whenever the color is changed.
    @Override
    public void onChanged(Integer message) {
        Logger.debug("GaugeComplicationBase" , "update complication color");
        // Image paths and colors are re-read from storage before being reapplied; these are the
        // same steps as onTransition, but always with the settings colors.
        setImagePaths();
        loadSettingsColors();
        updateColors();
        updateGraphOptions();
        updateGraphValue(graphValue);
        drawText(graphValue);
    }

    @Override
    public void createWidgets() {
        // Order matters: the models exist before updateModelValues reads them, image paths before
        // initLayers loads them, numberFormat before createTextLayer draws text, and graphValue
        // before the dots are shown.
        createPreviewModel();
        setImagePaths();
        updateModelValues();
        updateValue();
        numberFormat = NumberFormat.getIntegerInstance();
        initLayers();
        createTextLayer();
        updateCenterImage();
        updateDotsVisibility(graphValue);
        // removed again in onDestroyWidgets
        colorStorage.getPrimaryColorData().addListener(this);
    }

    /**
     * Writes into the existing array rather than replacing it.
     */
    public void setActiveColors(int primaryColor, int secondaryColor) {
        this.activeColors[0] = primaryColor;
        this.activeColors[1] = secondaryColor;
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        releasePreviewModel();
        colorStorage.getPrimaryColorData().removeListener(this);
    }

    public void updateGraphOptions() {
        CurvedGraphWidget.Options option = new CurvedGraphWidget.Options();
        option.graphType = CurvedGraphWidget.GraphType.NORMAL_FILL_W_BUTTCAP;

        option.center = graphCenter;
        option.radius = graphRadius;
        option.startAngle = graphStartAngle;
        option.sweepAngle = graphSweepAngle;
        option.width = graphWidth;

        // The graph receives the activeColors array itself.
        option.activeColor = activeColors;
        // The unfilled part of the arc is transparent.
        option.baseColor = new int[] {face.getColor(android.R.color.transparent)};
        option.gradientRotationAngle = graphStartAngle;

        graph.setOptions(option);
    }

    /**
     * The graph takes a 0 to 1 fraction; nothing clamps it here, so 120 percent becomes 1.2.
     */
    public void updateGraphValue(float graphValue) {
        graph.setValue(graphValue / 100);
    }

    public void updateColors() {
        backgroundImage.setColor(backgroundColor);
        dotBackgroundImage.setColor(dotColor);

        // The six progress dots take the active dot color, and the extra dot takes the plain dot
        // color.
        for (int i = 0; i < dotImages.length - 1; i++) {
            dotImages[i].setColor(activeDotColor);
        }
        dotImages[dotImages.length - 1].setColor(dotColor);
        progressBar.setColor(activeColors[0]);
    }

    public void updateTextPath() {
        textPath = PathFactory.createPath(pathOrigin.x, pathOrigin.y, 102, -50, 75);
        text.setPath(textPath);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        Logger.debug("GaugeComplicationBase", "onPreviewModeChanged :" + renderMode);
        // Redraws on every visibility change, whether the gauge is shown or hidden.
        refreshAll();
    }

    /**
     * Tap hook; the base does nothing.
     */
    public void onTap() {
    }
}
