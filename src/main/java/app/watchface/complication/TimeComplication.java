/*
 * Draws a time complication: the hour and minute appear as four digit images in two rows over a
 * background chosen by the style, and a clock icon replaces them while the complication is hidden.
 * createWidgets must run first. It binds the live and preview time models, picks pixel geometry
 * for the size, builds the widgets and sets isCreated, and only after that does updateComplication
 * do any work. Time-field changes, primary-colour changes, visibility changes and transitions all
 * route into updateComplication. It recomputes colours, reads hour and minute from the right model
 * and redraws the digits. onDestroyWidgets undoes the model and colour bindings.
 */
package app.watchface.complication;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.LanguageModel;
import app.model.TimeModel;
import app.model.TimePreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapLoader;
import complication.circle.ColorRes;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens two ways, to time-model fields as a ValueListener and to the style's primary colour as
 * an Observer, and both paths end in updateComplication.
 */
public class TimeComplication extends ComplicationBaseItem implements ValueListener, Observer<Integer> {
    public ComplicationStyle style;
    public TimeModel timeModel;
    public TimePreviewModel timePreviewModel;
    public LanguageModel languageModel = null;
    public BitmapLoader bitmapLoader;
    public FaceWidget faceWidget;
    public ImageWidget backgroundWidget;
    public ImageWidget iconWidget;
    public ImageWidget hourOnesWidget;
    public ImageWidget hourTensWidget;
    public ImageWidget minuteOnesWidget;
    public ImageWidget minuteTensWidget;
    public Bitmap backgroundBitmap;
    public int hourValue;
    public int minuteValue;
    public int hourColor;
    public int minuteColor;
    public int left, top, width, height;
    public Size size;
    public boolean isCreated = false;
    /**
     * Filled by initLayout and read by buildWidgets. The minute row reuses the hour columns and
     * cell size and differs only in its Y (hourBottomY).
     */
    public int hourDigitWidth, hourDigitHeight, hourTopY, hourBottomY, hourOnesX, hourTensX, iconX, iconY, iconWidth, iconHeight;

    /**
     * Maps one decimal digit to its asset path. Callers pass value / 10 and value % 10, so
     * displayed values must stay within 0–99, and a key outside 0–9 yields null.
     */
    public static final HashMap<Integer, String> NUMBER_IMAGE_NAMES = new HashMap<>();

    static {
        NUMBER_IMAGE_NAMES.put(0, "Num/informative_analog_digital_time_num_0.png");
        NUMBER_IMAGE_NAMES.put(1, "Num/informative_analog_digital_time_num_1.png");
        NUMBER_IMAGE_NAMES.put(2, "Num/informative_analog_digital_time_num_2.png");
        NUMBER_IMAGE_NAMES.put(3, "Num/informative_analog_digital_time_num_3.png");
        NUMBER_IMAGE_NAMES.put(4, "Num/informative_analog_digital_time_num_4.png");
        NUMBER_IMAGE_NAMES.put(5, "Num/informative_analog_digital_time_num_5.png");
        NUMBER_IMAGE_NAMES.put(6, "Num/informative_analog_digital_time_num_6.png");
        NUMBER_IMAGE_NAMES.put(7, "Num/informative_analog_digital_time_num_7.png");
        NUMBER_IMAGE_NAMES.put(8, "Num/informative_analog_digital_time_num_8.png");
        NUMBER_IMAGE_NAMES.put(9, "Num/informative_analog_digital_time_num_9.png");
    }

    /**
     * Only the top-left corner is taken from bounds. Width and height come from size.
     */
    public TimeComplication(InstanceContext context, DisplayMode renderMode, Rect bounds, Size size, ComplicationStyle style) {
        super(context, "ComplicationTime", renderMode);
        this.size = size;
        this.left = bounds.left;
        this.top = bounds.top;
        this.width = size.getWidth();
        this.height = this.size.getHeight();
        this.style = style;
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue currentValue) {
        // Only these three fields cause a redraw. IS_24HOUR_MODE is included because
        // updateHourDigits converts the hour differently in each mode.
        if (msg.isType(DataField.HOUR_0_23) || msg.isType(DataField.MINUTE) || (msg.isType(DataField.IS_24HOUR_MODE))) {
                updateComplication();
        }
    }

    public boolean isCreated() { return isCreated; }

    @Override
    public void createWidgets() {
        // Order matters. initLayout must come before buildWidgets, because the geometry fields are
        // still zero until it runs. isCreated must be set before updateComplication, or that call
        // only logs and returns. The colour listener is added last, once the widgets it recolours
        // exist.
        super.createWidgets();
        setDataModel();
        initLayout();
        buildWidgets();
        isCreated = true;
        updateComplication();
        style.getPrimaryColorData().addListener(this);
    }

    public void buildWidgets() {
        faceWidget = getRootWidget();
        // The root sits at the complication's corner in face coordinates, and the children are
        // placed relative to it, which is why the background is at 0,0.
        faceWidget.setGeometry(left, top, width, height);

        bitmapLoader = new BitmapLoader(face);

        backgroundWidget = new ImageWidget();
        backgroundWidget.setGeometry(0, 0, width, height);
        // The background image path is the style's title string.
        backgroundBitmap = bitmapLoader.loadBitmap(style.getTitle());
        backgroundWidget.setImage(backgroundBitmap);
        faceWidget.add(backgroundWidget);

        hourTensWidget = new ImageWidget();
        hourOnesWidget = new ImageWidget();
        minuteTensWidget = new ImageWidget();
        minuteOnesWidget = new ImageWidget();

        hourTensWidget.setGeometry(hourTensX, hourTopY, hourDigitWidth, hourDigitHeight);
        hourOnesWidget.setGeometry(hourOnesX, hourTopY, hourDigitWidth, hourDigitHeight);
        minuteTensWidget.setGeometry(hourTensX, hourBottomY, hourDigitWidth, hourDigitHeight);
        minuteOnesWidget.setGeometry(hourOnesX, hourBottomY, hourDigitWidth, hourDigitHeight);

        faceWidget.add(hourTensWidget);
        faceWidget.add(hourOnesWidget);
        faceWidget.add(minuteTensWidget);
        faceWidget.add(minuteOnesWidget);

        iconWidget = new ImageWidget();
        iconWidget.setGeometry(iconX, iconY, iconWidth, iconHeight);
        iconWidget.setImage(bitmapLoader.loadBitmap("Aod/Complications icon/informative_analog_ic_clock_aod.png"));
        // hourColor is still unset here on first creation. The updateComplication call in
        // createWidgets sets it through updateColors, which recolours the icon.
        iconWidget.setColor(hourColor);
        // Starts hidden; onTransition swaps it with the digits.
        iconWidget.setVisible(false);
        faceWidget.add(iconWidget);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        isCreated = false;
        // Releases the models while style is still set, then drops the colour listener. The null
        // check covers a repeated destroy.
        releaseDataModel();
        if (style != null) {
            style.getPrimaryColorData().removeListener(this);
            style = null;
        }
    }

    @Override
    public void onChanged(Integer integer) {
        // The new colour value is ignored; the complication recomputes everything from style.
        updateComplication();
    }

    public void releaseDataModel() {
        if (timeModel != null) {
            // Mirrors the request and the listener registration made in setDataModel.
            DataModel.releaseChangeNotifyIfNormal(timeModel, renderMode);
            timeModel.removeListener(DataField.HOUR_0_23, this);
            timeModel.removeListener(DataField.MINUTE, this);
            timeModel.removeListener(DataField.IS_24HOUR_MODE, this);
            timeModel = null;
        }
        if (timePreviewModel != null) {
            timePreviewModel.release();
            timePreviewModel = null;
        }
        // The language model is only dropped, because setDataModel fetched it without acquiring
        // it.
        if (languageModel != null)
            languageModel = null;
    }

    /**
     * Redraws from the stored hourValue, minuteValue and colours without rereading the models,
     * which is all onUpdate needs. Repeated calls give the same digits, because a converted hour
     * (1–12, or 0 for JP) converts to itself again.
     */
    public void refresh() {
        updateHourDigits();
        updateMinuteDigits();
    }

    public void setDataModel() {
        timeModel = (TimeModel) DataManager.getInstance().getDataModel(ModelType.TIME);
        DataModel.requestChangeNotifyIfNormal(timeModel, renderMode);
        timeModel.addListener(DataField.HOUR_0_23, this);
        timeModel.addListener(DataField.MINUTE, this);
        timeModel.addListener(DataField.IS_24HOUR_MODE, this);

        timePreviewModel = (TimePreviewModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_TIME);
        // Paired with release() in releaseDataModel.
        timePreviewModel.acquire();

        languageModel = (LanguageModel) DataManager.getInstance().getDataModel(ModelType.LANGUAGE);
    }

    /**
     * Chooses the layout by reference comparison against the ComplicationSizes constants. Any
     * other Size object, even one with equal dimensions, gets the small layout.
     */
    public void initLayout() {
        if (size == ComplicationSizes.SIZE_LARGE) {
            // Large layout: the medium one scaled by 194/116 and centred, with the rows 74 px
            // apart (y 12 and 86) and 97 px tall digit cells. The icon is the shared large icon
            // (40 + 114 + 40 = 194).
            hourTensX = 47;
            hourOnesX = 94;
            hourTopY = 12;
            hourBottomY = 86;
            hourDigitWidth = 50;
            hourDigitHeight = 97;
            iconX = 40;
            iconY = 40;
            iconWidth = 114;
            iconHeight = 114;
        } else if (size == ComplicationSizes.SIZE_MEDIUM) {
            hourTensX = 29;
            hourOnesX = 57;
            hourTopY = 7;
            hourBottomY = 51;
            hourDigitWidth = 30;
            hourDigitHeight = 58;
            iconX = 24;
            iconY = 24;
            iconWidth = 68;
            iconHeight = 68;
        } else {
            hourTensX = 24;
            hourOnesX = 48;
            hourTopY = 6;
            hourBottomY = 43;
            hourDigitWidth = 24;
            hourDigitHeight = 47;
            iconX = 19;
            iconY = 19;
            iconWidth = 58;
            iconHeight = 58;
        }
    }

    /**
     * The background is tinted only for glow styles. The hour colour is the digit colour resource
     * passed through the style, and the icon shares it.
     */
    public void updateColors() {
        if (style.hasGlow()) {
            backgroundWidget.setColor(style.getOffset());
        }
        hourColor = style.toComplicationColor(face.getColor(ColorRes.complication_time_num_color));
        minuteColor = style.adjustColor(-1);
        iconWidget.setColor(hourColor);
    }

    public void updateComplication() {
        if (!isCreated()) {
            // Reached before createWidgets or after onDestroyWidgets. Returning here keeps unbuilt
            // or released widgets and models from being touched.
            Logger.error("ComplicationTime", "can't update complication due to item not created yet : " + this.renderMode);
            return;
        }
        // Colours and values are set first so that refresh draws with the current ones.
        updateColors();
        updateTimeValues();
        refresh();
    }

    public final void updateHourDigits() {
        // Converts to 12-hour form in place, for example 13 → 1, 0 → 12, 23 → 11, while 12 stays
        // 12. updateTimeValues resets hourValue to 0–23 on every update, so the conversion never
        // stacks.
        if (!timeModel.is24HourMode()) {
            if (hourValue > 12) {
                hourValue -= 12;
            } else if (hourValue == 0) {
                hourValue = 12;
            }
            // in 12-hour mode the Japanese locale shows 12 o'clock as 0
            if (hourValue == 12 && languageModel.getCountry().equals("JP")) {
                hourValue = 0;
            }
        }
        // A leading zero is always drawn; for example 7 gives the digit images 0 and 7.
        hourTensWidget.setImage(bitmapLoader.loadBitmap(NUMBER_IMAGE_NAMES.get(hourValue/10)));
        hourOnesWidget.setImage(bitmapLoader.loadBitmap(NUMBER_IMAGE_NAMES.get(hourValue%10)));
        hourTensWidget.setColor(hourColor);
        hourOnesWidget.setColor(hourColor);
    }

    public final void updateMinuteDigits() {
        // Minutes are always two digits; 5 shows as 05.
        minuteTensWidget.setImage(bitmapLoader.loadBitmap(NUMBER_IMAGE_NAMES.get(minuteValue / 10)));
        minuteOnesWidget.setImage(bitmapLoader.loadBitmap(NUMBER_IMAGE_NAMES.get(minuteValue % 10)));
        minuteTensWidget.setColor(minuteColor);
        minuteOnesWidget.setColor(minuteColor);
    }

    public void updateTimeValues() {
        // The preview model supplies the values in every non-normal render mode and in preview.
        // Only live normal rendering reads the real clock.
        if (renderMode != DisplayMode.NORMAL || isPreview()) {
            hourValue = timePreviewModel.getHour24();
            minuteValue = timePreviewModel.getMinute();
        } else {
            hourValue = timeModel.getHour24();
            minuteValue = timeModel.getMinute();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        updateComplication();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        refresh();
    }

    @Override
    public void onTransition(boolean hidden, boolean fast, ArrayList<Animator> animators) {
        super.onTransition(hidden, fast, animators);
        // Hiding swaps the four digits for the icon. Showing first refreshes the values, so stale
        // digits never flash, then restores the digits and hides the icon.
        if (hidden) {
            hourOnesWidget.setVisible(false);
            hourTensWidget.setVisible(false);
            minuteTensWidget.setVisible(false);
            minuteOnesWidget.setVisible(false);
            iconWidget.setVisible(true);
        } else {
            updateComplication();
            hourOnesWidget.setVisible(true);
            hourTensWidget.setVisible(true);
            minuteTensWidget.setVisible(true);
            minuteOnesWidget.setVisible(true);
            iconWidget.setVisible(false);
        }
    }
}
