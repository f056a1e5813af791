/*
 * Shows the time of the next alarm as an icon-and-text complication, with the hour text on top
 * and, in 12-hour mode, an AM/PM marker below it. subscribe registers this instance for the alarm
 * target and four clock fields, and acquires both preview models. Each change to one of those
 * fields calls update. fetchValue fills nextAlarmTime, is24Hour, alarmText and amPmText from
 * either live or preview models. updateSecondary, setComplicationTextUnit, updateVisibility and
 * updateTextLayout turn those fields and the shared paused flag into widget text, visibility and
 * positions, and unsubscribe undoes every registration and acquisition made in subscribe.
 */
package app.complication.icontext;

import android.animation.Animator;
import android.graphics.Rect;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import android.util.Log;
import android.util.Size;

import complication.circle.CircleComplicationItem;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.AlarmModel;
import app.model.AlarmPreviewModel;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.TimeModel;
import app.model.TimePreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;

import java.util.ArrayList;
import java.util.Date;

public class AlarmComplication extends IconTextComplicationBase implements ValueListener {
    /**
     * Epoch milliseconds of the alarm to show, later wrapped in a Date for the AM/PM marker; it
     * stays 0 until fetchValue runs.
     */
    public long nextAlarmTime = 0L;
    /**
     * Boxed flag read by the layout ternaries; it starts false, so layout uses the 12-hour offsets
     * until fetchValue reads the clock mode.
     */
    public Boolean is24Hour = false;
    public AlarmModel alarmModel;
    public AlarmPreviewModel alarmPreviewModel;
    public TimeModel timeModel;
    public TimePreviewModel timePreviewModel;
    /**
     * Starts empty, which updateSecondary treats the same as having no alarm.
     */
    public String alarmText = "";
    public String amPmText = "";

    public AlarmComplication(InstanceContext context, DisplayMode renderMode, Rect rect, Size size, ComplicationStyle data) {
        super(context, renderMode, rect, size, data);
    }

    @Override
    public void applySizeLayout() {
        // In 12-hour mode the badge and top text sit higher to leave room for the AM/PM line; at
        // the large size the badge moves from y 28 to 17 and the top text from 90 to 75, above the
        // bottom text at 132.
        if (size == CircleComplicationItem.SIZE_LARGE) {
            badgeX = 67;
            badgeY = is24Hour ? 28 : 17;
            badgeWidth = 60;
            badgeHeight = 60;

            topTextX = 12;
            topTextY = is24Hour ? 90 : 75;
            topTextWidth = 170;
            topTextHeight = 58;

            textSize = 48;
            bottomTextX = 45;
            bottomTextY = 132;
            bottomTextWidth = 104;
            bottomTextHeight = 37;
            bottomTextSize = 30;

            iconX = 40;
            iconY = 40;
            iconWidth = 114;
            iconHeight = 114;

        } else if (size == CircleComplicationItem.SIZE_SMALL) {
            badgeX = 33;
            badgeY = is24Hour ? 14 : 8;
            badgeWidth = 30;
            badgeHeight = 30;

            topTextX = 6;
            topTextY = is24Hour ? 46 : 37;
            topTextWidth = 84;
            topTextHeight = 28;

            textSize = 23;
            bottomTextX = 18;
            bottomTextY = 65;
            bottomTextWidth = 60;
            bottomTextHeight = 18;
            bottomTextSize = 15;

            iconX = 19;
            iconY = 19;
            iconWidth = 58;
            iconHeight = 58;

        } else if (size == CircleComplicationItem.SIZE_MEDIUM) {
            badgeX = 40;
            badgeY = is24Hour ? 17 : 10;
            badgeWidth = 36;
            badgeHeight = 36;

            topTextX = 6;
            topTextY = is24Hour ? 55 : 45;
            topTextWidth = 104;
            topTextHeight = 34;

            textSize = 28;
            bottomTextX = 13;
            bottomTextY = 79;
            bottomTextWidth = 90;
            bottomTextHeight = 22;
            bottomTextSize = 18;

            iconX = 24;
            iconY = 24;
            iconWidth = 68;
            iconHeight = 68;
        }
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // The badge image goes with the alarm text, while the no-data image on iconWidget is shown
        // only as the placeholder chosen by updateVisibility.
        badgeBitmap = bitmapLoader.load("Complications icon/Time_Date icon/alram.png");
        badgeWidget.setImage(badgeBitmap);
        iconWidget.setImage(bitmapLoader.load("Complications icon/Time_Date icon/alram_no_data.png"));
    }

    @Override
    public void subscribe() {
        // Change notification for each live model is requested through requestChangeNotifyIfNormal
        // for this render mode before the listeners are added. The preview models below are
        // acquired in every mode, because fetchValue reads them for previews and for modes other
        // than normal.
        alarmModel = (AlarmModel) DataManager.getInstance().getModel(ModelType.ALARM);
        DataModel.requestChangeNotifyIfNormal(alarmModel, renderMode);
        alarmModel.addListener(DataField.ALARM_TARGET, this);

        timeModel = (TimeModel) DataManager.getInstance().getModel(ModelType.TIME);
        DataModel.requestChangeNotifyIfNormal(timeModel, renderMode);
        timeModel.addListener(DataField.HOUR_0_23, this);
        timeModel.addListener(DataField.MINUTE, this);
        timeModel.addListener(DataField.AMPM_STATE, this);
        timeModel.addListener(DataField.IS_24HOUR_MODE, this);

        alarmPreviewModel = (AlarmPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_ALARM);
        alarmPreviewModel.acquire();

        timePreviewModel = (TimePreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_TIME);
        timePreviewModel.acquire();
    }

    @Override
    public void updateSecondary() {
        // Re-derives paused from the text that updateAlarmText wrote. Both the initial empty text
        // and the no-alarms string switch to the placeholder and leave the top text untouched.
        if (alarmText.isEmpty() || alarmText.equals(face.getString(StringResources.compl_data_no_alarms))) {
            paused = true;
        } else {
            paused = false;

            TextLayout.Builder b = new TextLayout.Builder();
            b.addFont("sec-medium", textSize);
            b.pushColor(lastTextColor);
            b.addRawText(alarmText);
            b.popColor();
            b.popFont();
            TextLayout layout = b.build();
            topTextWidget.setTextNodes(layout);

        }
        // Set in both branches, so the screen reader still gets the alarm model's label while the
        // placeholder is shown.
        setScreenReaderDescription(alarmModel.getLabel(timeModel.is24HourMode()));
    }

    public boolean shouldShowPlaceholder() {
        // A preview never shows the placeholder. Otherwise it appears when paused is set or when
        // isLocked or isAmbient returns true. For example, an ambient non-preview gives true, and
        // the same state as a preview gives false.
        return (paused || isLocked() || isAmbient()) && !isPreview();
    }

    @Override
    public void updateVisibility() {
        if (shouldShowPlaceholder()) {
            badgeWidget.setVisible(false);
            topTextWidget.setVisible(false);
            bottomTextWidget.setVisible(false);
            iconWidget.setVisible(true);
        } else {
            badgeWidget.setVisible(true);
            topTextWidget.setVisible(true);
            // The AM/PM line is shown only in 12-hour mode.
            bottomTextWidget.setVisible(!is24Hour);
            iconWidget.setVisible(false);
        }
    }

    @Override
    public void setComplicationTextUnit() {
        Log.d("ComplicationAlarm", "setComplicationTextUnit");
        TextLayout.Builder b = new TextLayout.Builder();
        b.addFont("sec-medium", bottomTextSize);
        // The marker is drawn in lastBackgroundColor, which updateColor sets to the style's
        // sub-text color, rather than the top text's lastTextColor.
        b.pushColor(lastBackgroundColor);
        b.addRawText(amPmText);
        b.popColor();
        b.popFont();
        TextLayout layout = b.build();
        bottomTextWidget.setTextNodes(layout);
    }

    @Override
    public void onTransition(boolean isActive, boolean isDuring, ArrayList<Animator> animArr) {
        super.onTransition(isActive, isDuring, animArr);
        // update runs after the base class has handled each transition.
        update();
    }

    @Override
    public void updateColor() {
        // The base colors are set first and then replaced here. The alarm color resource passes
        // through toComplicationColor and tints both the badge and the no-data icon.
        super.updateColor();
        lastTextColor = data.getDarkLineColor();
        lastBackgroundColor = data.getSubTextColor();
        topTextColor = data.toComplicationColor(face.getColor(ColorRes.complication_icon_alarm_color));
        badgeWidget.setColor(topTextColor);
        iconWidget.setColor(topTextColor);
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue value) {
        // Only the five fields registered in subscribe are handled; any other message type is
        // ignored.
        switch (msg.getType()) {
            case HOUR_0_23:
            case MINUTE:
            case ALARM_TARGET:
            case AMPM_STATE:
            case IS_24HOUR_MODE:
                update();
                break;
        }

    }

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        setComplication(ComplicationCatalog.ComplicationType.ALARM);
    }

    @Override
    public void fetchValue() {
        // Read before updateAlarmText, which picks the 24-hour or 12-hour format from this flag.
        is24Hour = timeModel.is24HourMode();

        // Live models are used only in normal mode outside previews, and every other case reads
        // the preview model. updateAlarmText applies the same test when choosing its clock, so the
        // alarm time and the current time always come from the same source.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            Logger.info("ComplicationAlarm", "updateComplicationData from model");
            nextAlarmTime = alarmModel.getTargetAlarmTime();
        } else {
            Logger.info("ComplicationAlarm", "updateComplicationData from preview");
            nextAlarmTime = alarmPreviewModel.getNextAlarmTime();
        }

        updateAlarmText();
        Logger.info("ComplicationAlarm", "updateTimeMode: is24HrMode =  " + is24Hour + ", ampm = " + amPmText);
    }

    public final void updateAlarmText() {
        long now = (renderMode == DisplayMode.NORMAL && !isPreview())
                ? timeModel.getCurrentTime()
                : timePreviewModel.getTimeMillis();

        // When isUpcomingWithinDay returns false for this pair of times, alarmText becomes the
        // no-alarms string and amPmText keeps its earlier value.
        if (!alarmModel.isUpcomingWithinDay(now, nextAlarmTime)) {
            paused = true;
            alarmText = face.getString(StringResources.compl_data_no_alarms);
        } else {
            paused = false;
            alarmText = is24Hour ? AlarmModel.formatTime24(nextAlarmTime) :
                    AlarmModel.formatHour12(nextAlarmTime);
            // Pattern "a" formats only the AM/PM marker in the default locale. It uses the clock
            // model's time zone, so an alarm at 07:30 in that zone yields "AM" in an English
            // locale.
            SimpleDateFormat AmPmFormat = new SimpleDateFormat("a", ULocale.getDefault());
            AmPmFormat.setTimeZone(TimeZone.getTimeZone(timeModel.getTimeZoneId()));
            amPmText = AmPmFormat.format(new Date(nextAlarmTime));
        }
    }

    @Override
    public void updateTextLayout() {
        // Repeats only the vertical offsets from applySizeLayout, because is24Hour can change
        // after the size layout was applied; the other stored geometry values are reused as they
        // are.
        if (size == CircleComplicationItem.SIZE_LARGE) {
            badgeY = is24Hour ? 28 : 17;
            topTextY = is24Hour ? 90 : 75;
        } else if (size == CircleComplicationItem.SIZE_MEDIUM) {
            badgeY = is24Hour ? 17 : 10;
            topTextY = is24Hour ? 55 : 45;
        } else if (size == CircleComplicationItem.SIZE_SMALL) {
            badgeY = is24Hour ? 14 : 8;
            topTextY = is24Hour ? 46 : 37;
        }
        badgeWidget.setGeometry(badgeX, badgeY, badgeWidth, badgeHeight);
        topTextWidget.setGeometry(topTextX, topTextY, topTextWidth, topTextHeight);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
    }

    @Override
    public void unsubscribe() {
        // Each block is skipped when its field is already null, so a repeated call does nothing.
        // Each release matches a request or acquire made in subscribe.
        if (timeModel != null) {
            DataModel.releaseChangeNotifyIfNormal(timeModel, renderMode);
            timeModel.removeListener(DataField.HOUR_0_23, this);
            timeModel.removeListener(DataField.MINUTE, this);
            timeModel.removeListener(DataField.AMPM_STATE, this);
            timeModel.removeListener(DataField.IS_24HOUR_MODE, this);
            timeModel = null;
        }

        if (alarmModel != null) {
            DataModel.releaseChangeNotifyIfNormal(alarmModel, renderMode);
            alarmModel.removeListener(DataField.ALARM_TARGET, this);
            alarmModel = null;
        }

        if (alarmPreviewModel != null) {
            alarmPreviewModel.release();
            alarmPreviewModel = null;
        }

        if (timePreviewModel != null) {
            timePreviewModel.release();
            timePreviewModel = null;
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        update();
    }
}
