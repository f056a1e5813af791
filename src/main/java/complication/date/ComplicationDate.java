/*
 * createWidgets acquires the live and preview time models, picks one of three layouts, builds a
 * background and two centred text widgets, sets ready and refreshes. Each refresh recomputes
 * colours and loads the time and day number, from the live model in normal render mode or from the
 * preview model otherwise. It then applies the live model's time zone to the weekday formatter and
 * rebuilds both texts and the spoken description. initWidgets and onUpdate rebuild the weekday
 * formatter from the default locale. onDestroyWidgets clears ready before releasing the models, so
 * later refresh calls only log.
 */
package complication.date;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.icu.text.DateTimePatternGenerator;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import android.util.Size;

import androidx.lifecycle.Observer;

import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.TimeModel;
import app.model.TimePreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapLoader;
import complication.circle.ColorRes;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.Date;
import java.util.Locale;

/**
 * Shows the abbreviated weekday above a day number on a styled background. It redraws when the
 * time model reports a YEAR_MONTH_DAY change and when onChanged is called.
 */
public class ComplicationDate extends ComplicationBaseItem implements Observer<Integer>, ValueListener {
    private static final String TAG = "ComplicationDate";

    /**
     * Guards refresh. It is true only from the end of initWidgets inside createWidgets until
     * onDestroyWidgets.
     */
    public boolean ready;

    /**
     * Null until initWidgets calls createDateFormat, and replaced on each onUpdate.
     */
    public SimpleDateFormat dateFormat = null;
    public long timeMillis;

    public TimeModel timeModel;
    public TimePreviewModel previewTimeModel;

    /**
     * The number drawn in the large text. It comes straight from a model, not from timeMillis.
     */
    public int dayCount;

    public int dateColor, dayColor;

    public int iconColor;
    public int dateSize;
    public int daySize;
    public int textX, textY, textWidth, textHeight;
    public int dayX, dayY, dayWidth, dayHeight;

    public FaceWidget container;
    public Size size;
    public int rectX, rectY, width, height;
    public ComplicationStyle style;

    public BitmapLoader imageLoader;
    public ImageWidget backgroundImage;
    public Bitmap backgroundBitmap;
    public TextWidget dateText;
    public TextWidget dayText;


    public ComplicationDate(InstanceContext context, DisplayMode renderMode, Rect rect, Size size, ComplicationStyle complicationStyle) {
        super(context, TAG, renderMode);
        this.ready = false;
        this.timeMillis = 0;
        this.size = size;
        this.rectX = rect.left;
        this.rectY = rect.top;
        // The width and height come from size; only the rect's top-left corner is used.
        this.width = this.size.getWidth();
        this.height = this.size.getHeight();
        this.style = complicationStyle;
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue model) {
        if (message.isType(DataField.YEAR_MONTH_DAY)) {
            refresh();
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * Reads the layout fields, so applySizeLayout must run first.
     */
    public void initWidgets() {
        container = getRootWidget();
        container.setGeometry(rectX, rectY, width, height);
        imageLoader = new BitmapLoader(face);

        backgroundImage = new ImageWidget();
        backgroundImage.setGeometry(0, 0, width, height);
        // The background image path comes from the style's title.
        backgroundBitmap = imageLoader.load(style.getTitle());
        backgroundImage.setImage(backgroundBitmap);
        container.add(backgroundImage);

        dateText = new TextWidget();
        dateText.setGeometry(textX, textY, textWidth, textHeight);
        dateText.setAlign(TextWidget.Align.CENTER);
        container.add(dateText);

        dayText = new TextWidget();
        dayText.setGeometry(dayX, dayY, dayWidth, dayHeight);
        dayText.setAlign(TextWidget.Align.CENTER);
        container.add(dayText);

        // Creating the formatter here gives the first refresh a non-null dateFormat.
        createDateFormat();
        setTapArea(container.getGeometry(), false);
        setComplication(ComplicationCatalog.ComplicationType.CALENDAR);
    }

    public final void createDateFormat() {
        ULocale locale = ULocale.getDefault();
        // Asks the generator for the default locale's best pattern for an abbreviated weekday.
        String bestDateTimePattern = DateTimePatternGenerator.getInstance(locale).getBestPattern("EEE");
        dateFormat = new SimpleDateFormat(bestDateTimePattern, locale);
    }


    @Override
    public void onChanged(Integer integer) {
        Logger.info(TAG, "onChanged color");
        refresh();
    }

    public void releaseTimeModel() {
        // Each model is released once and then dropped, so a second call does nothing.
        if (timeModel != null) {
            DataModel.releaseChangeNotifyIfNormal(timeModel, renderMode);
            timeModel.removeListener(DataField.YEAR_MONTH_DAY, this);
            timeModel = null;
        }
        if (previewTimeModel != null) {
            previewTimeModel.release();
            previewTimeModel = null;
        }
    }

    public void updateContentDescription() {
        // Both visible texts are rebuilt before the spoken text, so this refresh's colours and
        // values reach the widgets.
        updateDateText();
        updateDayText();

        // A separate formatter with a fixed pattern (full weekday, two-digit day, full month)
        // builds the spoken text. It is not given the time zone set on dateFormat.
        String date = new SimpleDateFormat("EEEE, dd MMMM").format(new Date(timeMillis));
        setScreenReaderDescription(date);
    }

    public void acquireModels() {
        // Both models are acquired in every render mode; loadTimeValues chooses between them.
        timeModel = (TimeModel) DataManager.getInstance().getModel(ModelType.TIME);
        DataModel.requestChangeNotifyIfNormal(timeModel, renderMode);
        timeModel.addListener(DataField.YEAR_MONTH_DAY, this);
        previewTimeModel = (TimePreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_TIME);
        previewTimeModel.acquire();
    }

    public final void updateDayText() {
        // Geometry is reapplied on every update, from the fields set by applySizeLayout.
        dayText.setGeometry(dayX, dayY, dayWidth, dayHeight);

        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont("sec-medium", daySize);
        builder.pushColor(dayColor);
        builder.addRawText(Integer.toString(dayCount));
        builder.popColor();
        builder.popFont();

        TextLayout dayLayout = builder.build();

        dayText.setTextNodes(dayLayout);
    }

    public void applySizeLayout() {
        // Sizes are compared by reference with the ComplicationSizes constants, and any other size
        // takes the last layout. dateSize and daySize are the font sizes for the weekday and the
        // day number.
        final Size currentSize = size;
        if (currentSize == ComplicationSizes.SIZE_LARGE) {
            textX = 34;
            textY = 36;
            textWidth = 126;
            textHeight = 48;

            dateSize = 36;

            dayX = 12;
            dayY = 86;
            dayWidth = 170;
            dayHeight = 68;

            daySize = 62;
        } else if (currentSize == ComplicationSizes.SIZE_MEDIUM) {
            textX = 19;
            textY = 24;
            textWidth = 78;
            textHeight = 28;

            dateSize = 22;

            dayX = 19;
            dayY = 53;
            dayWidth = 78;
            dayHeight = 42;

            daySize = 38;
        } else {
            textX = 13;
            textY = 20;
            textWidth = 70;
            textHeight = 23;

            dateSize = 18;

            dayX = 13;
            dayY = 44;
            dayWidth = 70;
            dayHeight = 35;

            daySize = 30;
        }
    }

    public final void updateDateText() {
        // Uppercasing uses the default locale's case rules, as the text was formatted in it. The
        // zone must already be set by updateTimezone, which loadTimeValues runs before this in refresh.
        String formattedDate = dateFormat.format(new Date(timeMillis)).toUpperCase(Locale.getDefault());

        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont("sec-medium", dateSize);
        builder.pushColor(dateColor);
        builder.addRawText(formattedDate);
        builder.popColor();
        builder.popFont();

        TextLayout dateLayout = builder.build();

        dateText.setTextNodes(dateLayout);
    }

    public void updateColors() {
        // The background is tinted only for styles with glow; otherwise it keeps whatever tint it
        // already has.
        if (style.hasGlow()) {
            this.iconColor = style.getOffset();
            backgroundImage.setColor(iconColor);
        }
        // The text updates later in the same refresh read these colours.
        dateColor = style.toComplicationColor(face.getColor(ColorRes.complication_text_date_color));
        dayColor = style.getDarkLineColor();
    }

    public void refresh() {
        // Stops calls made before createWidgets sets ready, and calls made after onDestroyWidgets.
        if (!isReady()) {
            Logger.error(TAG, "can't update complication due to item not created yet : " + renderMode);
            return;
        }
        // Colours and time values must be loaded before updateContentDescription draws the texts
        // from them.
        updateColors();
        loadTimeValues();
        updateContentDescription();
    }

    @Override
    public void createWidgets() {
        Logger.info(TAG, "onCreate");
        acquireModels();
        // The layout must be set before initWidgets, which reads the geometry fields. ready is set
        // only once all widgets exist, so the refresh below can draw.
        applySizeLayout();
        initWidgets();
        ready = true;
        refresh();
        // The item is passed to the primary colour data's a only after the first refresh;
        // onDestroyWidgets passes it to e.
        if (this.style != null) {
            style.getPrimaryColorData().a(this);
        }
    }

    public void loadTimeValues() {
        // The live model is used only in normal render mode outside preview.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            timeMillis = timeModel.getTimeMillis();
            dayCount = timeModel.getDayCount();
        } else {
            timeMillis = previewTimeModel.getTimeMillis();
            dayCount = previewTimeModel.getPreviewDay();
        }
        // In both branches, the zone is taken from the live time model.
        updateTimezone();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Cleared first, so refresh calls that arrive after release stop at the guard instead of
        // using the nulled models and style.
        ready = false;
        releaseTimeModel();
        if (this.style != null) {
            style.getPrimaryColorData().e(this);
            style = null;
        }
    }

    public final void updateTimezone() {
        Logger.info(TAG, "updateTimezone");
        // Needs the time model to be acquired. The zone id is applied only to the weekday
        // formatter.
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeModel.getTimeZoneId()));
    }


    @Override
    public void onUpdate() {
        super.onUpdate();
        Logger.info(TAG, "onLocaleChanged");
        // The new formatter picks up the current default locale. The refresh that follows sets its
        // zone again through loadTimeValues.
        createDateFormat();
        refresh();
    }



    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refresh();
    }
}
