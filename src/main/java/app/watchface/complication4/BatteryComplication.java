/*
 * Shows the battery charge as a number, an arc filled in proportion to the percentage, and a
 * battery icon. When the reading falls outside 0–100, a no-data badge takes their place. The base
 * class runs the lifecycle: bindData attaches to the live and preview battery models,
 * applySizeLayout picks the arc stroke and radius, and buildWidgets adds the arc and icons. Each
 * refresh then runs applyColor, readValue, updateView and updateVisibility in that order. The
 * inherited fields value and noData carry the reading from readValue to the widgets and to the
 * visibility check.
 */
package app.watchface.complication4;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.BatteryModel;
import app.model.BatteryPreviewModel;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.model.ValueListener;
import complication.circle.ColorRes;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;

public class BatteryComplication extends ProgressTextIconComplication implements ValueListener {
    public CurvedGraphWidget graphWidget;
    public CurvedGraphWidget.GraphType graphType;
    public float strokeWidth;
    public Point center;
    public float radius;
    /**
     * Arc angles in degrees, set in createGraph and copied into the graph options on every
     * updateView.
     */
    public float startAngle, sweepAngle;
    public BatteryModel batteryData;
    public BatteryPreviewModel previewBattery;
    public int baseColor;
    public int fontId;

    public BatteryComplication(InstanceContext context,
                               DisplayMode displayMode,
                               Rect pos,
                               Size size,
                               ComplicationStyle style) {
        super(context, displayMode, pos, size, style);
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Only the percent field triggers a refresh; bindData registers for just this field, and
        // releaseData removes the same one.
        if (message.isType(DataField.BATTERY_PERCENT)) {
                    refresh();
        }
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void buildWidgets() {
        super.buildWidgets();

        createGraph();

        iconBitmap = imageLoader.load("Complications icon/Device icon/battery.png");
        iconWidget.setImage(iconBitmap);

        badgeWidget.setImage(imageLoader.load("Complications icon/Device icon/battery_no_data.png"));
    }

    @Override
    public void onChanged(Integer primaryColor) {
        super.onChanged(primaryColor);
    }

    @Override
    public void releaseData() {
        if (batteryData != null) {
            // Undoes the notify request bindData made with the same renderMode; the reference is
            // then cleared, so a second call skips this block.
            DataModel.releaseChangeNotifyIfNormal(batteryData, renderMode);

            batteryData.removeListener(DataField.BATTERY_PERCENT, this);
            batteryData = null;
        }

        if (previewBattery != null) {
            previewBattery.release();
            previewBattery = null;
        }
    }

    @Override
    public void updateView() {
        Logger.info("ComplicationBattery", "battery percent = " + value);
        applyGraphOptions();
        updateText();
    }

    @Override
    public void bindData() {
        // Both models are held because readValue picks between them on each call.
        batteryData = (BatteryModel)DataManager.getInstance().getModel(ModelType.BATTERY);
        DataModel.requestChangeNotifyIfNormal(batteryData,renderMode);
        batteryData.addListener(DataField.BATTERY_PERCENT, this);

        previewBattery = (BatteryPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_BATTERY);
        previewBattery.acquire();
    }

    @Override
    public void applySizeLayout() {
        super.applySizeLayout();

        // Only the arc's stroke and radius differ per size, e.g. MEDIUM gives stroke 10 at radius
        // 48; any other size gets the smallest values.
        if (this.size == ComplicationSizes.SIZE_LARGE) {
            strokeWidth = 18.f;
            radius = 80.f;
        } else if (this.size == ComplicationSizes.SIZE_MEDIUM) {
            strokeWidth = 10.f;
            radius = 48.f;
        } else {
            strokeWidth = 8.f;
            radius = 39.f;
        }
    }

    @Override
    public void updateVisibility() {
        // noData is set by updateText, which runs inside updateView just before this step in
        // refresh, so the choice reflects the current reading.
        if (isNoData()) {
            graphWidget.setVisible(false);
            textWidget.setVisible(false);
            iconWidget.setVisible(false);
            badgeWidget.setVisible(true);
        } else {
            graphWidget.setVisible(true);
            textWidget.setVisible(true);
            iconWidget.setVisible(true);
            badgeWidget.setVisible(false);
        }
    }

    @Override
    public void applyColor() {
        super.applyColor();

        fontId = host.getDarkLineColor();

        graphType = host.getGraphType();
        // The hand color list built from the battery color replaces the base's default pair;
        // applyGraphOptions passes the whole list as the arc's active color, and its first entry
        // tints the icon and the badge.
        colors = host.getHandColors(face.getColor(ColorRes.complication_battery_color));
        baseColor = host.getBgLineColor();

        iconWidget.setColor(colors[0]);
        badgeWidget.setColor(colors[0]);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void readValue() {
        // Any render mode other than NORMAL, or a preview, shows the preview model's level instead
        // of the live percent.
        if (renderMode != DisplayMode.NORMAL || isPreview()) {
            value = previewBattery.getBatteryLevel();
        } else {
            value = batteryData.getBatteryPercent();
        }
        Logger.info("ComplicationBattery", "updated battery Val = " + value);
    }

    public boolean isNoData() {
        // A preview never counts as no data, so its arc and text stay visible even while noData is
        // set.
        return noData && !isPreview();
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        // Runs after the base createWidgets has already bound data, built the widgets and done the
        // first refresh.
        setComplication(ComplicationCatalog.ComplicationType.BATTERY);
    }

    public final void applyGraphOptions() {
        CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
        options.graphType = graphType;
        options.center = center;
        options.radius = radius;
        options.startAngle = startAngle;
        options.sweepAngle = sweepAngle;
        options.width = strokeWidth;
        options.activeColor = colors;
        options.baseColor = new int[] { baseColor };

        options.gradientRotationAngle = 90.f;

        graphWidget.setOptions(options);
        // The percent becomes a 0–1 fraction of the arc, e.g. 57 gives 0.57.
        graphWidget.setValue((float)value/100.0f);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    public void createGraph() {
        graphWidget = new CurvedGraphWidget();
        graphType = CurvedGraphWidget.GraphType.NORMAL_FILL;
        // Centered in the complication's own box, whose width and height come from the Size given
        // to the constructor.
        center = new Point(this.width / 2, this.height / 2);
        startAngle = -228.f;
        sweepAngle = 276.f;

        graphWidget.setGeometry(0, 0, this.width, this.height);
        rootWidget.add(graphWidget);
    }

    @Override
    public void onStateChanged(boolean state) {
        super.onStateChanged(state);
    }

    public final void updateText() {
        // Readings below 0 or above 100 count as no data; the text keeps its last contents, and
        // updateVisibility hides it.
        if (value > 100 || value < 0) {
            noData =true;
        } else {
            noData = false;
            TextLayout.Builder builder = new TextLayout.Builder();
            builder.addFont("sec-medium", textSize);
            builder.pushColor(fontId);
            builder.addRawText(Integer.toString(value));
            builder.popColor();
            builder.popFont();

            TextLayout nodes = builder.build();
            textWidget.setTextNodes(nodes);

            graphWidget.setValue((float)value/100.0f);
        }

        // Set in both branches, always from the live battery model.
        setScreenReaderDescription(batteryData.getBatteryPercentText());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
