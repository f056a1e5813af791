/*
 * Shows the next alarm time in a one-line complication, or the alarm complication's name when no
 * alarm falls within a day. createWidgets subscribes to the alarm and time models, acquires the
 * preview alarm and time models, loads sizes from the line type and builds the text and icon
 * widgets. It then sets tapEnabled, the flag refreshComplication checks before doing any work.
 * Each refresh reads the alarm time, formats dataText and amPmText, works out the no-data state
 * and rebuilds the text layout. In NORMAL mode outside preview the live models supply values;
 * otherwise the preview models do.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

import com.samsung.android.watch.watchface.widget.TextWidget;

import complication.circle.ColorRes;
import app.complication.LineComplicationBaseItem;
import app.complication.LineComplicationItem;
import app.complication.StringResources;
import app.complication2.ComplicationCatalog;
import app.complication2.ComplicationIntentManager;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.AlarmModel;
import app.model.AlarmPreviewModel;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.TimeModel;
import app.model.TimePreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.util.ArrayList;
import java.util.Date;

public class LineComplicationAlarm extends LineComplicationBaseItem implements ValueListener {

    /**
     * Alarm target in epoch milliseconds, since updateAlarmText wraps it in a Date; it stays 0
     * until the first refresh.
     */
    public long alarmTime = 0;
    /**
     * Boxed flag copied from timeModel on each refresh; true selects 24-hour text with no AM/PM
     * marker.
     */
    public Boolean is24HourMode = false;
    /**
     * Formatted alarm time, or the no-alarms string; updateTextNodes compares it with that string
     * to decide noData.
     */
    public String dataText = "";
    /**
     * Space-prefixed AM/PM marker in 12-hour mode, empty otherwise; buildTextNode draws it in a
     * smaller nested font after the time.
     */
    public String amPmText = "";

    /**
     * The text actually drawn: dataText when an alarm is shown, otherwise the complication name.
     */
    public String complicationText;
    public TimeModel timeModel;
    public AlarmModel alarmModel;
    public TimePreviewModel previewTime;
    public AlarmPreviewModel previewAlarm;

    /**
     * Position and size come from the offset rect; for example Rect(10, 20, 110, 50) gives offset
     * 10,20 and size 100x30. Tintable line types start with the line type's icon colour in both
     * iconId and iconVariant, so updateTextNodes can put that colour back after a no-data state.
     */
    public LineComplicationAlarm(InstanceContext face, DisplayMode renderMode, Rect offset, LineComplicationItem.LineType compType) {
        super(face, "LineComplicationAlarm", renderMode);
        this.offsetX = offset.left;
        this.offsetY = offset.top;
        this.width = offset.width();
        this.height = offset.height();
        this.lineType = compType;
        this.useStringIcon = lineType.isTintable();
        this.secondaryKey = lineType.getFontFamily();
        if (useStringIcon) {
            this.iconId = iconVariant = lineType.getIconColor();
        }
        this.iconKey = "line complication icons/flat_icon/flat_icon_alarm.png";
        this.iconFallbackKey = "line complication icons/flat_icon/flat_icon_alarm_shadow.png";
        this.defaultIconKey = "line complication icons/icon/alarm.png";
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue dynamicValue) {
        // Each of the five subscribed fields triggers a full refresh; other message types are
        // ignored.
        switch (message.getType()) {
            case ALARM_TARGET:
            case HOUR_0_23:
            case MINUTE:
            case AMPM_STATE:
            case IS_24HOUR_MODE:
                refreshComplication();
                break;
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.launchComplication(face, ComplicationCatalog.ComplicationType.ALARM);
    }

    /**
     * tapEnabled doubles as the created flag, and it becomes true only near the end of
     * createWidgets.
     */
    public boolean isDataCreated() {
        return tapEnabled;
    }

    /**
     * A lock or missing data shows the placeholder, but never in preview, where preview values are
     * always shown.
     */
    public boolean isNoDataState() {
        return (noData || isLocked()) && !isPreview();
    }

    public void createViews() {
        bitmapLoader = new BitmapLoader(face);

        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);

        faceWidget.add(textWidget);

        // Built from iconX, iconY and iconSize, so loadStyle has to run first, as createWidgets
        // ensures.
        createIconWidget();
    }

    /**
     * Subscribes to the alarm target and four time fields; whether a change-notify request is made
     * depends on renderMode. The preview models acquired here are released in destroyDataModel, so
     * the two calls stay paired.
     */
    public void createDataModel() {
        Logger.debug("LineComplicationAlarm", "createDataModel");
        alarmModel = (AlarmModel) DataManager.getInstance().getDataModel(ModelType.ALARM);
        DataModel.requestChangeNotifyIfNormal(alarmModel, renderMode);
        alarmModel.addListener(DataField.ALARM_TARGET, this);

        timeModel = (TimeModel) DataManager.getInstance().getDataModel(ModelType.TIME);
        DataModel.requestChangeNotifyIfNormal(timeModel, renderMode);
        timeModel.addListener(DataField.HOUR_0_23, this);
        timeModel.addListener(DataField.MINUTE, this);
        timeModel.addListener(DataField.AMPM_STATE, this);
        timeModel.addListener(DataField.IS_24HOUR_MODE, this);

        previewAlarm = (AlarmPreviewModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_ALARM);
        previewAlarm.acquire();

        previewTime = (TimePreviewModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_TIME);
        previewTime.acquire();
    }

    /**
     * The null checks and the nulling of each field make a second call, or a call after partial
     * setup, do nothing for models already released.
     */
    public void destroyDataModel() {
        Logger.debug("LineComplicationAlarm", "destroyDataModel");
        if (alarmModel != null) {
            DataModel.releaseChangeNotifyIfNormal(alarmModel, renderMode);
            alarmModel.removeListener(DataField.ALARM_TARGET, this);
            alarmModel = null;
        }
        if (timeModel != null) {
            DataModel.releaseChangeNotifyIfNormal(timeModel, renderMode);
            timeModel.removeListener(DataField.HOUR_0_23, this);
            timeModel.removeListener(DataField.MINUTE, this);
            timeModel.removeListener(DataField.AMPM_STATE, this);
            timeModel.removeListener(DataField.IS_24HOUR_MODE, this);
            timeModel = null;
        }
        if (previewAlarm != null) {
            previewAlarm.release();
            previewAlarm = null;
        }
        if (previewTime != null) {
            previewTime.release();
            previewTime = null;
        }
    }

    /**
     * Layout order is icon node, a textX spacer, then the text in iconId colour, with an optional
     * shadow. Each push has a matching pop in reverse order, so font, colour and shadow stay
     * balanced.
     */
    public final TextLayout buildTextNode(boolean shadow) {
        TextLayout.Builder builder = new TextLayout.Builder();
        builder.addFont(secondaryKey, textY);
        builder.addNode(iconWidget);
        builder.addSpacer(textX);
        builder.pushColor(iconId);

        if (shadow) {
            builder.pushShadow(3.0f, 0, 1.0f, ColorParser.parseColor("#00000060%"));
        }

        builder.addRawText(complicationText);

        // The AM/PM marker is left out in the no-data state so the placeholder has no trailing
        // marker; in 24-hour mode amPmText is empty anyway.
        if (!isNoDataState()) {
            builder.addFont(secondaryKey, 18.0f);
            builder.addRawText(amPmText);
            builder.popFont();
        }

        if (shadow) {
            builder.popShadow();
        }

        builder.popColor();
        builder.popFont();
        return builder.build();
    }

    @Override
    public void onTransition(boolean isToAmbient, boolean animate, ArrayList<Animator> animators) {
        super.onTransition(isToAmbient, animate, animators);
        // Refreshing after the base transition makes the text read from the data source that fits
        // the new mode.
        refreshComplication();
    }

    /**
     * These are the sizes for data text; updateAlarmText switches textY and iconSize to the string
     * variants when no alarm is due. textX is the 3-unit gap between icon and text.
     */
    public void loadStyle() {
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        textX = 3;
    }

    public final void updateAlarmText() {
        // "Now" comes from the live time model in NORMAL non-preview mode and from the preview
        // time otherwise, so preview shows a stable state.
        long timeMillis = (renderMode == DisplayMode.NORMAL && !isPreview()) ?
                timeModel.getTimeMillis() : previewTime.getTimeMillis();

        // No alarm within a day of now: show the no-alarms string with the string font size and
        // baseline, and clear the marker.
        if (!alarmModel.isUpcomingWithinDay(timeMillis, alarmTime)) {
            noData = true;
            dataText = face.getString(StringResources.compl_data_no_alarms);
            amPmText = "";

            textY = lineType.getStringFontSize();
            iconSize = lineType.getStringBaseLine();
        } else {
            noData = false;
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();

            // In 12-hour mode, an alarm in the evening shows the formatHour12 text plus a space
            // and the default locale's PM marker, such as " PM" in English.
            if (is24HourMode) {
                dataText = AlarmModel.formatTime24(alarmTime);
                amPmText = "";
            } else {
                dataText = AlarmModel.formatHour12(alarmTime);
                SimpleDateFormat sdf = new SimpleDateFormat("a", ULocale.getDefault());
                // The marker is formatted in the time model's zone rather than the default one, so
                // it agrees with the hour shown.
                sdf.setTimeZone(TimeZone.getTimeZone(timeModel.getTimeZoneId()));
                amPmText = " " + sdf.format(new Date(alarmTime));
            }
        }
        // The icon is rebuilt because iconSize may have just switched between the data and string
        // baselines.
        createIconWidget();
    }

    @Override
    public void createWidgets() {
        // Order matters: models first because refresh reads them, style before views because the
        // icon uses the sizes, and tapEnabled before refreshComplication, which otherwise returns
        // at once.
        createDataModel();
        loadStyle();
        createViews();
        tapEnabled = true;
        refreshComplication();
        setComplication(ComplicationCatalog.ComplicationType.ALARM);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    /**
     * Before createWidgets has set tapEnabled this only logs the mode and returns.
     */
    public void refreshComplication() {
        if (!isDataCreated()) {
            Logger.error("LineComplicationAlarm", "can't update complication due to item not created yet : " +
                    renderMode);
            return;
        }
        updateComplicationData();
        onPostUpdate();
        updateTextNodes();
    }

    @Override
    public void onStateChanged(boolean locked) {
        super.onStateChanged(locked);
        refreshComplication();
    }

    /**
     * The screen-reader label always comes from alarmModel, even in preview, using the 24-hour
     * flag just read.
     */
    public void updateComplicationData() {
        is24HourMode = timeModel.is24HourFormat();
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            Logger.debug("ComplicationAlarm", "updateComplicationData from model");
            alarmTime = alarmModel.getTargetAlarmTime();
        } else {
            Logger.debug("ComplicationAlarm", "updateComplicationData from preview");
            alarmTime = previewAlarm.getNextAlarmTime();
        }
        updateAlarmText();
        setScreenReaderDescription(alarmModel.getLabel(is24HourMode));
    }
    public void onPostUpdate() {
        //Do nothing
    }
    /**
     * noData is worked out again from dataText: empty text or the no-alarms string means no data.
     * This gives the same result updateAlarmText reached for text it produced.
     */
    public void updateTextNodes() {
        if (!dataText.isEmpty() && !dataText.equals(face.getString(StringResources.compl_data_no_alarms))) {
            noData = false;
        } else {
            noData = true;
        }

        // The placeholder shows the complication name, and non-tintable types then take the alarm
        // icon colour resource. With data, iconId goes back to iconVariant.
        if (isNoDataState()) {
            complicationText = face.getString(StringResources.compl_name_alarms);
            if (!useStringIcon) {
                iconId = face.getColor(ColorRes.complication_icon_alarm_color);
            }
        } else {
            complicationText = dataText;
            iconId = iconVariant;
        }

        // shouldHideIcon() is passed as the shadow flag, so the shadowed layout is built exactly
        // when it returns true.
        TextLayout txtNode = buildTextNode(shouldHideIcon());
        textWidget.setTextNodes(txtNode);

        Logger.debug("LineComplicationAlarm", "textVal = " + complicationText);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refreshComplication();
    }
}
