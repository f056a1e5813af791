/*
 * Shows an air-quality value as one line with a leading icon widget, and opens the weather
 * activity for air quality on tap. createWidgets acquires the live and preview weather models,
 * loads sizes, builds the widgets, enables refresh and draws the first frame. refresh reads the
 * value from the live model in normal mode outside preview, or from the preview model otherwise.
 * It sets noData when the value equals WeatherModel.NO_VALUE and then rebuilds the layout. Outside
 * preview, a locked state or a missing value replaces the number with a localised no-info string
 * in the string font size.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication.LineComplicationBaseItem;
import app.complication.LineComplicationItem;
import app.complication.StringResources;
import app.complication2.ComplicationCatalog;
import app.complication2.ComplicationIntentManager;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.model.WeatherModel;
import app.model.WeatherPreviewModel;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.util.ArrayList;

public class FineDustLineComplication extends LineComplicationBaseItem implements ValueListener {
    private static final String TAG = "LineComplicationFineDust";

    public WeatherModel weatherModel;
    public WeatherPreviewModel previewWeatherModel;

    /**
     * Starts at 0 rather than NO_VALUE; the refresh at the end of createWidgets overwrites it
     * before the first visible frame.
     */
    public int fineDust = 0;

    public FineDustLineComplication(InstanceContext parentFace, DisplayMode renderMode,
                                    Rect textArea, LineComplicationItem.LineType lineType) {
        super(parentFace, TAG, renderMode);
        offsetX = textArea.left;
        offsetY = textArea.top;
        width = textArea.width();
        height = textArea.height();
        this.lineType = lineType;
        useStringIcon = lineType.isTintable();

        secondaryKey = lineType.getFontFamily();
        if (useStringIcon) {
            // iconVariant from the line type also becomes the text colour through iconId.
            iconVariant = lineType.getIconColor();
            iconId = iconVariant;
        }

        // Asset keys for the leading icon; this class only sets them and reads none of them
        // itself.
        iconKey = "line complication icons/flat_icon/flat_icon_finedust.png";
        iconFallbackKey = "line complication icons/flat_icon/flat_icon_finedust_shadow.png";
        defaultIconKey = "line complication icons/icon/finedust.png";
    }

    public void onPostUpdate() {
    }

    /**
     * ValueListener interface
     */
    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Only fine dust value updates from the model redraw this line.
        if (message.isType(DataField.WEATHER_FINEDUST_VALUE)) {
            refresh();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.startWeatherActivity(ComplicationCatalog.ComplicationType.AIR_QUALITY, face);
    }

    public boolean isReady() {
        return tapEnabled;
    }

    public boolean isDataUnavailable() {
        // Outside preview, being locked also counts as no data, in addition to a NO_VALUE
        // reading. Preview always draws the value.
        return (noData || isLocked()) && !isPreview();
    }

    public void initWidgets() {
        bitmapLoader = new BitmapLoader(face);
        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(textWidget);

        // The leading icon widget is built here and again on every buildTextNodes pass with the
        // sizes current then.
        createIconWidget();
    }

    public void createDataModel() {
        Logger.debug(TAG, "setDataModel");
        weatherModel = (WeatherModel) DataManager.getInstance().get(ModelType.WEATHER);
        // The request is keyed on renderMode; destroyDataModel releases it with the same
        // renderMode.
        DataModel.requestChangeNotifyIfNormal(weatherModel, renderMode);
        weatherModel.addListener(DataField.WEATHER_FINEDUST_VALUE, this);
        previewWeatherModel = (WeatherPreviewModel) DataManager.getInstance().get(ModelType.PREVIEW_WEATHER);
        // Acquired in every render mode because updateFineDust reads this model whenever the live
        // path is not taken.
        previewWeatherModel.acquire();
    }


    public void destroyDataModel() {
        Logger.debug(TAG, "releaseDataModel");
        // Each model is released and its field nulled, so a second call skips both blocks.
        if (weatherModel != null) {
            DataModel.releaseChangeNotifyIfNormal(weatherModel, renderMode);
            weatherModel.removeListener(DataField.WEATHER_FINEDUST_VALUE, this);
            weatherModel = null;
        }
        if (previewWeatherModel != null) {
            previewWeatherModel.release();
            previewWeatherModel = null;
        }
    }

    // text with icon words
    public final TextLayout buildTextNodes(boolean hideIcon) {
        String textVal;

        // Both branches set textY and iconSize, because the text kind can switch between
        // refreshes.
        if (isDataUnavailable()) {
            // Example: when locked outside preview this branch shows the no-info string even if
            // fineDust holds a real reading.
            textVal = face.getString(StringResources.compl_data_no_info);
            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
        } else {
            // Example: a value of 35 renders "35" at the full font size and baseline.
            textVal = Integer.toString(fineDust);
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
        }

        createIconWidget();

        TextLayout.Builder builder = new TextLayout.Builder();
        // Font, colour and the optional shadow are pushed before the text and popped in reverse
        // order; each push keeps its matching pop.
        builder.addFont(secondaryKey, textY);
        builder.addNode(iconWidget);
        builder.addSpacer(textX);
        // build text color
        builder.pushColor(iconId);
        if (hideIcon) {
            builder.pushShadow(3.0F, 0.0F, 1.0F, ColorParser.parseColor("#00000060%"));
        }
        builder.addRawText(textVal);
        if (hideIcon) {
            builder.popShadow();
        }
        builder.popColor();
        builder.popFont();

        return builder.build();
    }

    @Override
    public void onTransition(boolean active, boolean idle, ArrayList<Animator> animators) {
        super.onTransition(active, idle, animators);
        refresh();
    }

    public void loadSettings() {
        // These starting sizes are replaced per pass in buildTextNodes depending on whether data
        // is shown.
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        // Width of the spacer between the leading icon and the text.
        textX = 3;
    }

    @Override
    public void createWidgets() {
        // Order matters: models must exist before refresh reads them, and tapEnabled must be true or
        // refresh returns early.
        createDataModel();
        loadSettings();
        initWidgets();
        tapEnabled = true;
        refresh();
        setComplication(ComplicationCatalog.ComplicationType.AIR_QUALITY);
    }

    public void refresh() {
        if (!isReady()) {
            Logger.error(TAG, "can't update complication due to item not created yet : " + renderMode);
            return;
        }
        updateFineDust();
        onPostUpdate();
        updateText();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void updateFineDust() {
        // The live reading is used only in NORMAL mode outside preview; any other case takes the
        // value from the preview model.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            // get weather model data
            fineDust = weatherModel.getFineDustValue();
            // Only the live path sets a spoken description, taken from the model.
            setScreenReaderDescription(weatherModel.getFineDustDescription());
        } else {
            // get preview weather model data
            fineDust = previewWeatherModel.getHumidityLimit();
        }
        Logger.info(TAG, "finedust val = " + fineDust);
    }

    public void updateText() {
        // Example: NO_VALUE sets noData true, and any other number, including 0, counts as data.
        if (fineDust == WeatherModel.NO_VALUE) {
            noData = true;
        } else {
            noData = false;
        }

        // Show shadow(for no icon)
        boolean hideIcon = shouldHideIcon();
        // noData is set above before this call, because buildTextNodes reads it through
        // isDataUnavailable.
        textWidget.setTextNodes(buildTextNodes(hideIcon));
        Logger.debug(TAG, "textVal = " + fineDust);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        // Redraws with current data whenever visibility changes.
        refresh();
    }
}
