/*
 * Shows the timer's remaining time as one line of icon plus text, or the timer's name when the
 * timer is inactive or isLocked is true outside preview. createWidgets subscribes to timer status
 * and remaining time, copies style metrics from the LineType, builds a centred text widget and
 * sets tapEnabled. refresh uses tapEnabled as the created flag. Each refresh fills timerText from
 * the live or preview model and calls the empty onExtraUpdate hook. updateWidget then decides the
 * no-data state and rebuilds the icon and text layout.
 */
package app.complication.line;

import android.animation.Animator;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.widget.TextWidget;

import complication.circle.ColorRes;
import app.complication.LineComplicationBaseItem;
import app.complication.LineComplicationItem.LineType;
import app.complication.StringResources;
import app.complication2.ComplicationCatalog.ComplicationType;
import app.complication2.ComplicationIntentManager;
import app.context.InstanceContext;
import app.drawable.TextLayout;
import app.log.Logger;
import app.display.DisplayMode;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelTimer;
import app.model.ModelType;
import app.model.TimerPreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapLoader;
import app.resource.ColorParser;

import java.util.ArrayList;

public class LineComplicationTimer extends LineComplicationBaseItem implements ValueListener {
    /**
     * Set in createDataModel and cleared in destroyDataModel; previewTimer is acquired and
     * released as a pair.
     */
    public ModelTimer timerModel;
    public TimerPreviewModel previewTimer;
    /**
     * Text drawn after the icon: the remaining time, the preview time or, with no data, the timer
     * name.
     */
    public String timerText;

    /**
     * Tintable line types take the line type's icon colour as both text colour iconId and default
     * colour iconVariant. The icon keys stay fixed, unlike the sunrise item, which picks its path
     * on every refresh.
     */
    public LineComplicationTimer(InstanceContext ic, DisplayMode renderMode, Rect rect, LineType lineType) {
        super(ic, "LineComplicationTimer", renderMode);

        offsetX = rect.left;
        offsetY = rect.top;
        width = rect.width();
        height = rect.height();
        this.lineType = lineType;
        useStringIcon = lineType.isTintable();
        secondaryKey = lineType.getFontFamily();
        if (useStringIcon) {
            iconId = iconVariant = lineType.getIconColor();
        }
        iconKey = "line complication icons/flat_icon/flat_icon_timer.png";
        iconFallbackKey = "line complication icons/flat_icon/flat_icon_timer_shadow.png";
        defaultIconKey = "line complication icons/icon/timer.png";
    }

    @Override
    public void onValueChanged(UpdateMessage nm, DynamicValue data) {
        // Only status and remaining-time changes matter; the model is marked invalid before
        // refresh reads its text again.
        if (nm.isType(DataField.TIMER_STATUS) ||
                nm.isType(DataField.TIMER_REMAINING_TIME)) {
            Logger.debug("LineComplicationTimer", "notify");
            timerModel.markInvalid();
            refresh();
        }
    }

    @Override
    public void onTap() {
        ComplicationIntentManager.launchComplication(face, ComplicationType.TIMER);
    }

    public boolean isCreated() {
        return tapEnabled;
    }

    /**
     * Outside preview, either missing data or isLocked replaces the time with the name; preview
     * never takes this path.
     */
    public boolean isNoData() {
        return (noData || isLocked()) && !isPreview();
    }

    /**
     * The icon widget is created here and again on every updateWidget, so its size follows the
     * current metrics.
     */
    public void createViews() {
        bitmapLoader = new BitmapLoader(face);
        // inner root widget
        faceWidget = getRootWidget();
        faceWidget.setGeometry(offsetX, offsetY, width, height);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, width, height);
        textWidget.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(textWidget);

        createIconWidget();
    }

    public void createDataModel() {
        Logger.debug("LineComplicationTimer", "createDataModel");
        timerModel = (ModelTimer) DataManager.getInstance().getModel(ModelType.TIMER);
        // Every request and listener added here is undone by destroyDataModel with the same
        // renderMode.
        DataModel.requestChangeNotifyIfNormal(timerModel, renderMode);
        timerModel.addListener(DataField.TIMER_STATUS, this);
        timerModel.addListener(DataField.TIMER_REMAINING_TIME, this);

        previewTimer = (TimerPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_TIMER);
        previewTimer.acquire();
    }

    public void destroyDataModel() {
        Logger.debug("LineComplicationTimer","destroyDataModel");
        // Null checks let this run after a partial create, or twice, without a second release.
        if (timerModel != null) {
            DataModel.releaseChangeNotifyIfNormal(timerModel, renderMode);
            timerModel.removeListener(DataField.TIMER_STATUS, this);
            timerModel.removeListener(DataField.TIMER_REMAINING_TIME, this);
            timerModel = null;
        }

        if (previewTimer != null) {
            previewTimer.release();
            previewTimer = null;
        }
    }

    /**
     * Builds the same nested layout as the other line items: font, icon, spacer, colour, optional
     * shadow, text, then pops in reverse order.
     */
    public final TextLayout buildDrawable(boolean dropShadow) {
        TextLayout.Builder b = new TextLayout.Builder();
        b.addFont(secondaryKey, textY);
        b.addNode(iconWidget);
        b.addSpacer(textX);
        b.pushColor(iconId);
        if (dropShadow) {
            b.pushShadow(3, 0, 1, ColorParser.parse("#00000060%"));
        }
        b.addRawText(timerText);
        if (dropShadow) {
            b.popShadow();
        }
        b.popColor();
        b.popFont();
        return b.build();
    }

    @Override
    public void onTransition(boolean fadeIn, boolean current, ArrayList<Animator> animatorBag) {
        super.onTransition(fadeIn, current, animatorBag);
        refresh();
    }

    public void loadStyle() {
        textY = lineType.getFontSize();
        iconX = lineType.getIconWidth();
        iconY = lineType.getIconHeight();
        iconSize = lineType.getBaseLine();
        textX = 3;
    }

    @Override
    public void createWidgets() {
        // refresh needs the models, the style values and textWidget, so tapEnabled is set only
        // after all three steps.
        createDataModel();
        loadStyle();
        createViews();

        tapEnabled = true;
        refresh();
        setComplication(ComplicationType.TIMER);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        destroyDataModel();
    }

    public void refresh() {
        if (!isCreated()) {
            Logger.error("LineComplicationTimer", "can't update complication due to item not created yet : " + renderMode);
            return;
        }
        // updateTimerText must run before updateWidget, which may overwrite timerText with the
        // timer name.
        updateTimerText();
        onExtraUpdate();
        updateWidget();
    }

    /**
     * Empty hook called between the text update and the widget rebuild; subclasses may override
     * it.
     */
    public void onExtraUpdate() {

    }

    public void updateTimerText() {
        // Only live normal mode outside preview reads the live timer and sets the spoken
        // description; other cases show the preview text.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            timerText = timerModel.getRemainingTimeText();
            setScreenReaderDescription(timerModel.getDisplayTitle());
        } else {
            timerText = previewTimer.getPreviewTimeText();
        }
        Logger.debug("LineComplicationTimer", "timer text = " + timerText);
    }

    @Override
    public void onStateChanged(boolean insightState) {
        // Refreshes after the base state change so the shown text follows the new state.
        super.onStateChanged(insightState);
        refresh();
    }

    public void updateWidget() {
        // An inactive timer counts as no data outside preview.
        if (!timerModel.isActive() && !isPreview()) {
            noData = true;
        } else {
            noData = false;
        }
        // With no data, the name is shown at the string font metrics, and non-tintable icons take
        // the alarm colour resource. The else branch resets iconId to iconVariant, so a colour set
        // in the no-data case does not persist.
        if (isNoData()) {
            timerText = face.getString(StringResources.compl_name_timer);
            textY = lineType.getStringFontSize();
            if (!useStringIcon) {
                iconId = face.getColor(ColorRes.complication_icon_alarm_color);
            }
            iconSize = lineType.getStringBaseLine();
        } else {
            textY = lineType.getFontSize();
            iconSize = lineType.getBaseLine();
            iconId = iconVariant;
        }

        createIconWidget();

        // The result of shouldHideIcon is passed as the dropShadow flag.
        textWidget.setTextNodes(buildDrawable((shouldHideIcon())));
        Logger.debug("LineComplicationTimer", "textVal = " + timerText);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        // Refreshes on every visibility change so the shown time is current.
        refresh();
    }
}
