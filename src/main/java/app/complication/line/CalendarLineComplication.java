/*
 * Shows the current weekday and day of month as one upper-cased line of text inside a given
 * rectangle, and opens the calendar on tap. createWidgets sets things up in order: it fetches the
 * live and preview time models, reads the font size, builds the root and text widgets along with
 * the date formatter, sets tapEnabled and draws the first frame. Each later redraw goes through
 * refresh. refresh picks the live or preview timestamp, re-applies the time zone and rebuilds the
 * text layout. Date-field changes, transitions, visibility changes and onUpdate all end in
 * refresh, and onDestroyWidgets releases both models.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;
import android.icu.text.DateTimePatternGenerator;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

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
import app.model.TimeModel;
import app.model.TimePreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.ColorParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CalendarLineComplication extends LineComplicationBaseItem implements ValueListener {
    private static final String TAG = "LineComplicationCalendar";

    /**
     * Null until createDataModel's sibling createDateFormat runs from initWidgets; updateTimezone
     * and buildTextNodes both dereference it, so neither may run before initWidgets.
     */
    public SimpleDateFormat dateFormat = null;

    public TimeModel timeModel;
    public TimePreviewModel previewTimeModel;
    /**
     * Milliseconds since the epoch, filled by updateTimestamp from whichever time model applies;
     * the initial 0 is replaced by the first refresh in createWidgets.
     */
    public long timestamp = 0;

    public CalendarLineComplication(InstanceContext parentFace, DisplayMode renderMode,
                                    Rect textArea, LineComplicationItem.LineType lineType) {
        super(parentFace, TAG, renderMode);

        // The area is split into origin and size; for example a Rect with left 10, top 20, right
        // 110 and bottom 60 gives an offset of 10,20 and a size of 100 by 40.
        offsetX = textArea.left;
        offsetY = textArea.top;
        width = textArea.width();
        height = textArea.height();
        this.lineType = lineType;
        // For a tintable line type the icon colour becomes iconId, which buildTextNodes pushes as
        // the text colour; otherwise iconId is left untouched here.
        useStringIcon = lineType.isTintable();

        secondaryKey = lineType.getFontFamily();

        if (useStringIcon) {
            iconId = lineType.getIconColor();
        }
    }

    /**
     * Empty hook that refresh calls between reading the timestamp and redrawing the text.
     */
    public void onPostUpdate() {
    }

    /**
     * ValueListener interface
     */
    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Only the date field triggers a redraw, since the line shows no time of day.
        if (message.isType(DataField.YEAR_MONTH_DAY)) {
            refresh();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.startCalendar(face);
    }

    /**
     * tapEnabled doubles as the created flag: it is set only in createWidgets after the widgets
     * exist, so refresh does nothing before that.
     */
    public boolean isReady() {
        return tapEnabled;
    }

    public void initWidgets() {
        faceWidget = getRootWidget();
        // The root widget sits at the area's offset and the text widget fills it from 0,0, so the
        // centred text is centred within the area.
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(textWidget);

        createDateFormat();
    }

    public void createDataModel() {
        Logger.debug(TAG, "createDataModel");
        timeModel = (TimeModel) DataManager.getInstance().get(ModelType.TIME);
        // The notification request is keyed on renderMode, and destroyDataModel releases it with
        // the same renderMode so request and release pair up.
        DataModel.requestChangeNotifyIfNormal(timeModel, renderMode);
        timeModel.addListener(DataField.YEAR_MONTH_DAY, this);
        previewTimeModel = (TimePreviewModel) DataManager.getInstance().get(ModelType.PREVIEW_TIME);
        // Acquired in every render mode and released in destroyDataModel, because updateTimestamp
        // falls back to this model whenever the live path is not taken.
        previewTimeModel.acquire();
    }

    public final void createDateFormat() {
        ULocale uLocale = ULocale.getDefault();
        // The skeleton asks for an abbreviated weekday plus day of month, and the generator
        // returns the field order and separators the default locale prefers, so the layout follows
        // the locale instead of being fixed.
        String dateFormatPattern = DateTimePatternGenerator.getInstance(uLocale).getBestPattern("EEE d");
        dateFormat = new SimpleDateFormat(dateFormatPattern, uLocale);
    }

    public void destroyDataModel() {
        Logger.debug(TAG, "destroyDataModel");

        // Each model is released and its field set to null, so a second call skips both blocks.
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

    /**
     * Needs dateFormat, so createDateFormat must have run first. Upper-casing uses the default
     * locale's case rules, matching the locale the text was formatted in.
     */
    public final TextLayout buildTextNodes(boolean hideIcon) {
        // Example: for a timestamp on a Monday the 5th the formatter gives the locale's
        // abbreviated weekday and 5, and upper-casing turns a weekday such as "Mon" into "MON".
        String textVal = dateFormat.format(new Date(timestamp)).toUpperCase(Locale.getDefault());
        Logger.debug(TAG, "textVal = " + textVal);
        // The screen reader hears the localised date label followed by the same upper-cased text
        // that is drawn.
        setScreenReaderDescription(face.getString(StringResources.compl_name_date) + " " + textVal);

        TextLayout.Builder builder = new TextLayout.Builder();
        // Builder calls nest like a stack: font, colour and the optional shadow are pushed before
        // the text and popped in reverse order, so each push keeps its matching pop.
        builder.addFont(secondaryKey, textY);
        builder.pushColor(iconId);
        // hideIcon comes from shouldHideIcon in updateText; when set, the text gets a drop shadow
        // in a fixed parsed colour.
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
        // textY holds the font size, not a coordinate; buildTextNodes passes it to addFont.
        textY = lineType.getFontSize();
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
        setComplication(ComplicationCatalog.ComplicationType.CALENDAR);
    }

    public void refresh() {
        if (!isReady()) {
            Logger.error(TAG, "can't update complication due to item not created yet : " + renderMode);
            return;
        }
        // The timestamp is read first because updateText formats the stored value.
        updateTimestamp();
        onPostUpdate();
        updateText();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void updateTimestamp() {
        // Only NORMAL render mode outside preview uses the live clock; every other case shows the
        // preview model's time.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            timestamp = timeModel.getTimestamp();
        } else {
            timestamp = previewTimeModel.getTimeMillis();
        }
        // The zone always comes from the live time model, even when the timestamp came from the
        // preview model.
        updateTimezone();
        Logger.debug(TAG, "timestamp Val = " + timestamp);
    }

    public void updateText() {
        boolean hideIcon = shouldHideIcon();
        textWidget.setTextNodes(buildTextNodes(hideIcon));
    }

    public final void updateTimezone() {
        Logger.debug(TAG, "updateTimezone");
        // Re-applied on every refresh, so a zone change in the time model shows on the next
        // redraw.
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeModel.getTimeZoneId()));
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        Logger.debug(TAG, "onLocaleChanged");
        // A new formatter picks up a changed default locale's pattern and language; it starts
        // without the model's zone, which the following refresh re-applies through updateTimezone.
        createDateFormat();
        refresh();
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        // Redraws with current data whenever visibility changes.
        refresh();
    }
}
