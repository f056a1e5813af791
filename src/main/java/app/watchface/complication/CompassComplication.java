/*
 * Draws a compass from a fixed dial, a spinning dial that carries the north marker, a centre pin,
 * a heading readout with a badge and an alternate device icon. createWidgets attaches the sensor,
 * preview and battery sources, picks size metrics, builds the widgets and then calls refresh.
 * refresh recolors, reads the heading, formats the text, turns the spinning dial and chooses
 * between showing the readout or the icon. Live azimuth values pass through an AzimuthFilter,
 * while previews and non-normal modes use the preview heading. Sensor, charging, color and
 * visibility changes all end in refresh, which is skipped until created is true.
 */
package app.watchface.complication;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import complication.circle.CircleComplicationItem;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;
import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog.ComplicationType;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.ImageNode;
import app.drawable.TextLayout;
import app.model.BatteryModel;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelSensor;
import app.model.ModelType;
import app.model.SensorPreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.AzimuthFilter;
import app.resource.BitmapLoader;

import java.util.ArrayList;

public class CompassComplication extends ComplicationBaseItem implements ValueListener, Observer<Integer> {
    public int badgeRadius;
    public ModelSensor sensorModel;
    public SensorPreviewModel previewData;
    public BatteryModel batteryModel;
    public Rect bounds;
    public boolean created = false;
    public Bitmap bitmapCache;
    public TextWidget textRoot;
    public ImageNode badgeNode;
    public FaceWidget itemRoot;
    /**
     * Compared by reference against the shared size constants in updateSizeLayout.
     */
    public Size sizeClass;
    public AzimuthFilter headingSource;
    /**
     * Heading in degrees, set by updateHeading and read by updateText and updateRotation.
     */
    public float heading = 0.0F;
    public ImageWidget dialLayer;
    public ImageWidget spinDialLayer;
    public ImageWidget northOuterLayer;
    public ImageWidget northInnerLayer;
    public ImageWidget batteryIndicator;
    public int textColor;
    public int badgeColor;
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Set by updateHeading while charging in normal mode and read by shouldShowDeviceIcon to swap
     * the readout for the icon.
     */
    public boolean textEmpty = false;
    public BitmapLoader loader;
    /**
     * This and the other metric fields below are zero until updateSizeLayout fills them.
     */
    public int northInnerX;
    public int northInnerY;
    public ComplicationStyle host;
    public int northInnerWidth;
    public int northInnerHeight;
    public int outerX;
    public int outerY;
    public int outerWidth;
    public int outerHeight;
    public int centerX;
    public int centerY;
    public int overlayRadius;
    public int textPointSize;
    public int angle;
    public int iconWidth;
    public int iconHeight;

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue dynamicValue) {
        // In normal, non-preview mode the raw azimuth goes into the filter; otherwise the value is
        // dropped and refresh reads the preview heading instead.
        if (message.isType(DataField.SENSOR_VECTOR_AZIMUTH_DEGREE)) {
            if (renderMode == DisplayMode.NORMAL && !isPreview()) {
                headingSource.update(dynamicValue.toFloat());
            }
            refresh();
        } else if (message.isType(DataField.BATTERY_CHARGING_STATUS)) {
            refresh();
        }
    }

    /**
     * Width and height come from size, not from rect; rect gives only the position and, later, the
     * tap area.
     */
    public CompassComplication(InstanceContext context, DisplayMode mode, Rect rect, Size size, ComplicationStyle style) {
        super(context, "ComplicationCompass", mode);
        sizeClass = size;
        bounds = rect;
        x = rect.left;
        y = rect.top;
        width = size.getWidth();
        height = sizeClass.getHeight();
        host = style;
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * The icon replaces the readout while charging or in ambient mode, but never in a preview; for
     * example, ambient and not a preview gives true.
     */
    public boolean shouldShowDeviceIcon() {
        return (textEmpty || isAmbient()) && !isPreview();
    }

    public void createWidgets3() {
        itemRoot = getRootWidget();
        itemRoot.setGeometry(x, y, width, height);
        loader = new BitmapLoader(face);
        dialLayer = new ImageWidget();
        dialLayer.setGeometry(0, 0, width, height);
        // The base dial's bitmap path comes from host.getTitle().
        bitmapCache = loader.load(host.getTitle());
        dialLayer.setImage(bitmapCache);
        itemRoot.add(dialLayer);
        spinDialLayer = new ImageWidget();
        spinDialLayer.setGeometry(0, 0, width, height);
        spinDialLayer.setImage(loader.load("Complications BG/compass_bg.png"));
        // The dial turns about its centre, and northOuterLayer is added as its child so the north
        // marker turns with it.
        spinDialLayer.setPivot(width / 2, height / 2);
        itemRoot.add(spinDialLayer);
        northOuterLayer = new ImageWidget();
        northOuterLayer.setGeometry(0, 0, width, height);
        northOuterLayer.setImage(loader.load("Complications BG/compass_bg_n.png"));
        spinDialLayer.add(northOuterLayer);
        northInnerLayer = new ImageWidget();
        // The centre pin is a child of itemRoot, not of spinDialLayer, so updateRotation leaves it
        // still.
        northInnerLayer.setGeometry(northInnerX, northInnerY, northInnerWidth, northInnerHeight);
        northInnerLayer.setImage(loader.load("Complications icon/Device icon/compass_pin.png"));
        northInnerLayer.setPivot(northInnerWidth / 2, width / 2);
        itemRoot.add(northInnerLayer);
        textRoot = new TextWidget();
        textRoot.setGeometry(outerX, outerY, outerWidth, outerHeight);
        textRoot.setAlign(TextWidget.Align.CENTER);
        itemRoot.add(textRoot);
        // badgeNode is not added to any widget here; updateText places it inside the text layout
        // after the number.
        badgeNode = new ImageNode(loader.load("Complications icon/Device icon/compass_ic_28h.png"), centerX, centerY, badgeRadius);
        batteryIndicator = new ImageWidget();
        // Uses overlayRadius and angle as its x and y; it starts hidden until updateVisibility
        // shows it.
        batteryIndicator.setGeometry(overlayRadius, angle, iconWidth, iconHeight);
        batteryIndicator.setImage(loader.load("Complications icon/Device icon/compass.png"));
        itemRoot.add(batteryIndicator);
        batteryIndicator.setVisible(false);
    }

    @Override
    public void onChanged(Integer num) {
        refresh();
    }

    public void detachSources() {
        // Releases in the same order attachSources acquired; the fields are used without null
        // checks, so this expects a prior attachSources.
        DataModel.releaseChangeNotifyIfNormal(sensorModel, renderMode);
        sensorModel.removeListener(DataField.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        sensorModel = null;
        previewData.release();
        previewData = null;
        DataModel.releaseChangeNotifyIfNormal(batteryModel, renderMode);
        batteryModel.removeListener(DataField.BATTERY_CHARGING_STATUS, this);
        batteryModel = null;
        headingSource = null;
    }

    public void attachSources() {
        sensorModel = (ModelSensor) DataManager.getInstance().getModel(ModelType.SENSOR);
        DataModel.requestChangeNotifyIfNormal(sensorModel, renderMode);
        sensorModel.addListener(DataField.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        previewData = (SensorPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_SENSOR);
        previewData.acquire();
        batteryModel = (BatteryModel) DataManager.getInstance().getModel(ModelType.BATTERY);
        DataModel.requestChangeNotifyIfNormal(batteryModel, renderMode);
        batteryModel.addListener(DataField.BATTERY_CHARGING_STATUS, this);
        // The filter is built from the preview heading at attach time; live readings then arrive
        // through onValueChanged.
        headingSource = new AzimuthFilter(previewData.getHeading());
    }

    public void updateRotation() {
        if (spinDialLayer != null) {
            // The dial is set to 360 minus the heading, so a heading of 90 gives 270 and a heading
            // of 0 gives 360.
            spinDialLayer.setOrientation(360.0f - heading);
        }
    }

    // Metrics for the large, medium and small dial sizes.
    public void updateSizeLayout() {
        // Any Size that is not one of the two shared instances, even one with equal values, falls
        // through to the small metrics; for example, large text is 46 point in a 182 by 56 box at
        // (6, 91), small is 23 point in 92 by 28.
        if (sizeClass == CircleComplicationItem.SIZE_LARGE) {
            northInnerX = 67;
            northInnerY = 28;
            northInnerWidth = 60;
            northInnerHeight = 60;
            outerX = 6;
            outerY = 91;
            outerWidth = 182;
            outerHeight = 56;
            textPointSize = 46;
            centerX = 18;
            centerY = 56;
            badgeRadius = 46;
            overlayRadius = 40;
            angle = 40;
            iconWidth = 114;
            iconHeight = 114;
        } else if (sizeClass == CircleComplicationItem.SIZE_MEDIUM) {
            northInnerX = 40;
            northInnerY = 17;
            northInnerWidth = 36;
            northInnerHeight = 36;
            outerX = 2;
            outerY = 55;
            outerWidth = 112;
            outerHeight = 34;
            textPointSize = 28;
            centerX = 11;
            centerY = 34;
            badgeRadius = 28;
            overlayRadius = 24;
            angle = 24;
            iconWidth = 68;
            iconHeight = 68;
        } else {
            northInnerX = 33;
            northInnerY = 14;
            northInnerWidth = 30;
            northInnerHeight = 30;
            outerX = 2;
            outerY = 46;
            outerWidth = 92;
            outerHeight = 28;
            textPointSize = 23;
            centerX = 9;
            centerY = 28;
            badgeRadius = 23;
            overlayRadius = 19;
            angle = 19;
            iconWidth = 58;
            iconHeight = 58;
        }
    }

    public void updateVisibility() {
        // The two states are exact opposites: the readout, spinning dial and pin, or the icon
        // alone.
        if (shouldShowDeviceIcon()) {
            textRoot.setVisible(false);
            spinDialLayer.setVisible(false);
            northInnerLayer.setVisible(false);
            batteryIndicator.setVisible(true);
        } else {
            textRoot.setVisible(true);
            spinDialLayer.setVisible(true);
            northInnerLayer.setVisible(true);
            batteryIndicator.setVisible(false);
        }
    }

    public void updateColors() {
        int color;
        // The base dial is tinted with getOffset only when glow is on; otherwise it keeps its
        // bitmap colors.
        if (host.hasGlow()) {
            dialLayer.setColor(host.getOffset());
        }
        // The north marker and centre pin use the overlay background color, or else the themed
        // hands color passed through toComplicationColor.
        if (host.hasOverlay()) {
            color = host.getBackgroundColor();
        } else {
            color = host.toComplicationColor(face.getColor(ColorRes.complication_compass_hands_color));
        }
        // textColor is only stored here; updateText applies it, which is why refresh calls
        // updateColors first.
        textColor = host.getDarkLineColor();
        spinDialLayer.setColor(host.getDarkColor());
        badgeColor = host.toComplicationColor(face.getColor(ColorRes.complication_icon_compass_color));
        northInnerLayer.setColor(color);
        batteryIndicator.setColor(badgeColor);
        northOuterLayer.setColor(color);
    }

    @Override
    public void onTransition(boolean enter, boolean animated, ArrayList<Animator> animators) {
        // Ambient state feeds shouldShowDeviceIcon, so visibility is recomputed after each
        // transition.
        super.onTransition(enter, animated, animators);
        updateVisibility();
    }

    public void refresh() {
        if (!isCreated()) {
            return;
        }
        // Colors come before the text, which needs textColor; the heading comes before text and
        // rotation; visibility comes last because it reads the textEmpty value that updateHeading
        // just set.
        updateColors();
        updateHeading();
        updateText();
        updateRotation();
        updateVisibility();
    }

    public final void updateText() {
        // Rounds to the nearest degree: 359.4 gives 359, and 359.6 gives 360, which the next step
        // shows as 0.
        int round = Math.round(heading);
        if (String.valueOf(round).isEmpty()) {
            textEmpty = true;
            return;
        }
        // A value of 360 or more has 360 subtracted once, so 360 becomes "0" and 0 to 359 pass
        // through unchanged.
        String num = Integer.toString(round >= 360 ? round - 360 : round);
        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont("sec-medium", textPointSize);
        builder.pushColor(textColor);
        // The line is a spacer of centerX plus 1 (19 for the large size), the number, a 1-unit
        // spacer and then the badge, all in textColor; each push has its matching pop.
        builder.addSpacer(centerX + 1);
        builder.addRawText(num);
        builder.addSpacer(1);
        builder.addNode(badgeNode);
        builder.popColor();
        builder.popFont();
        textRoot.setTextNodes(builder.build());
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        attachSources();
        // Metrics must be set before createWidgets3 reads them, and attachSources must run before
        // refresh, because updateHeading reads headingSource, previewData and batteryModel.
        updateSizeLayout();
        createWidgets3();
        created = true;
        refresh();
        setComplication(ComplicationType.COMPASS);
        setTapArea(bounds, false);
        setScreenReaderDescription(face.getString(StringResources.app_name_compass));
        // Secondary color data is used only with an overlay; onDestroyWidgets calls e on the same
        // objects with this item.
        host.getPrimaryColorData().a(this);
        if (host.hasOverlay()) {
            host.getSecondaryColorData().a(this);
        }
    }

    public void updateHeading() {
        // The choice of heading source matches the check in onValueChanged.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            heading = headingSource.getAzimuth();
        } else {
            heading = previewData.getHeading();
        }
        // Charging only counts in normal mode; in other modes textEmpty is false, though ambient
        // mode still shows the icon through isAmbient.
        if (renderMode == DisplayMode.NORMAL && batteryModel.isCharging()) {
            textEmpty = true;
        } else {
            textEmpty = false;
        }
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Clearing created first makes any refresh during teardown return early before the sources
        // are released.
        created = false;
        detachSources();
        if (host != null) {
            host.getPrimaryColorData().e(this);
            if (host.hasOverlay()) {
                host.getSecondaryColorData().e(this);
            }
            host = null;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refresh();
    }
}
