/*
 * Draws a watch-face sleep complication: merged sleep sessions from a health data model become
 * pie-shaped wedges on a 12-hour dial, twelve hour dots light up where sleep covered them, and
 * text widgets show the total as hours and minutes. createWidgets binds the models, sets the
 * layout for the complication's size, builds the widget stack, marks the item attached and calls
 * refresh. refresh runs applyColors, loadSleepData, computeSleepState, text layout and visibility,
 * in that order. Drawing happens separately in the canvas callback onDraw, which reads the
 * duration, merged ranges, colours and active dots that refresh left in shared fields. Sleep-data,
 * primary-colour, ambient, visibility and update callbacks each call refresh, which does nothing
 * until attached is set; onDestroyWidgets clears that flag before releasing the models.
 */
package app.watchface.complication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.RangedLongValue;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.PreviewHealthModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.display.DisplayMode;
import app.resource.BitmapLoader;
import complication.circle.BoldTextRes;
import complication.circle.ColorRes;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the complication item, the listener for health data fields, the observer of the
 * style's primary colour data and the drawing callback of its own canvas widget, so every one of
 * these paths reaches the same fields.
 */
public class SleepComplication extends ComplicationBaseItem implements ValueListener, Observer<Integer>, CanvasWidget.Callback {
    private static final String TAG = "ComplicationSleep";
    /**
     * Milliseconds per minute as a float, so dividing by it yields fractional minutes; 180 *
     * msPerMinute is the 10,800,000 ms gap used by mergeRanges.
     */
    public static float msPerMinute = 60 * 1000;

    public FaceWidget faceWidget;
    public BitmapLoader bitmapLoader;

    public ImageWidget backgroundWidget;

    public ImageWidget blackBgWidget;
    public ImageWidget overlayWidget;
    public CanvasWidget canvasWidget;
    public ImageWidget starWidget;
    public ImageWidget dotWidget;
    public TextWidget primaryText;
    public TextWidget secondaryText;
    public ImageWidget iconWidget;

    public int left;
    public int top;
    public int width;
    public int height;

    /**
     * Total sleep in milliseconds as read by loadSleepData; the thresholds compare it against 12
     * hours (43,200,000 ms) and 24 hours.
     */
    public long sleepDuration = 0;
    public int sleepHours = 0;
    public int sleepMinutes = 0;
    public ModelHealth healthModel;
    public PreviewHealthModel previewHealth;
    /**
     * Raw sessions from the model; updatedSleepRanges holds the output of mergeRanges and is what
     * the draw methods read.
     */
    public ArrayList<RangedLongValue> sleepRanges = new ArrayList<>();
    public ArrayList<RangedLongValue> updatedSleepRanges = new ArrayList<>();

    /**
     * One flag per hour mark: index k pairs with dotAngles[k] and dotRects.get(k), and
     * computeSleepState clears every flag before recomputing.
     */
    public Boolean[] activeDots = {false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Canvas angles of the hour marks in degrees, measured clockwise from 3 o'clock, so -90 is 12
     * o'clock and each 30-degree step is one hour on a 12-hour dial.
     */
    public float[] dotAngles = {-90f, -60f, -30f, 0f, 30f, 60f, 90f, 120f, 150f, 180f, 210f, 240f};

    public Size size;
    public ComplicationStyle style;
    // 0 -> sleep duration < 12hrs, single arc
    // 1 -> sleep duration < 12hrs, multiple arcs
    // 2 -> 12hrs <= sleep duration <= 24hrs, full ring
    // 3 -> sleep duration > 24hrs, full ring
    public int sleepType = -1;
    /**
     * Pixel layout for the text and the placeholder icon, filled by setupGeometryForSize; altTextY
     * and secondTextY are the two line positions used when the text wraps.
     */
    public int textX, textY, textWidth, textHeight, textSize, altTextY, secondTextY;
    public int iconX, iconY, iconWidth, iconHeight;
    /**
     * Start and end colours of the sweep gradient, set by applyColors when the style shows hands;
     * positions 0 and 1 spread them over the full circle.
     */
    public int[] gradientColors = {0, 0};
    public float[] gradientPositions = {0, 1};
    /**
     * fillColor is the solid wedge colour when the style does not show hands; iconColor tints the
     * placeholder icon.
     */
    public int fillColor, iconColor = 0;
    /**
     * True when the model reports no_data or no_permission, or when no positive duration or
     * session exists; it drives the placeholder through shouldShowPlaceholder.
     */
    public boolean noData = false;
    /**
     * Canvas handed to onDraw; the draw helpers paint on this field, so they are only meaningful
     * while onDraw is running.
     */
    public Canvas canvas;
    /**
     * Set once the widget stack exists and cleared on destroy; refresh and onDraw return early
     * while it is false.
     */
    public boolean attached = false;
    /**
     * Twelve small boxes for the hour dots, chosen per size; drawDots uses only their centres.
     */
    public List<Rect> dotRects;

    /**
     * Only the top-left corner is taken from geometry; width and height come from size, so a
     * geometry rectangle of a different size has no effect on the layout.
     */
    public SleepComplication(InstanceContext context, DisplayMode mode, Rect geometry, Size size, ComplicationStyle style) {
        super(context, TAG, mode);
        this.size = size;
        this.left = geometry.left;
        this.top = geometry.top;
        this.width = size.getWidth();
        this.height = this.size.getHeight();
        this.style = style;
    }

    /**
     * Reads the live health model only for normal rendering outside preview and the preview model
     * in every other case. noData is reset here and set again only for the two error codes, before
     * computeSleepState may also set it.
     */
    public void loadSleepData() {
        Logger.info(TAG, "[SLEEP]target = " + renderMode);

        // Resets the arc type to single arc until drawSleep classifies the data again.
        sleepType = 0;
        noData = false;

        // A null error leaves noData false, and any error string other than these two is also
        // treated as data present.
        if(healthModel.getSleepError() != null) {
            if(healthModel.getSleepError().equals("no_data") || healthModel.getSleepError().equals("no_permission")) {
                Logger.info(TAG, "No data");
                noData = true;
            }
        }

        if(renderMode == DisplayMode.NORMAL && !isPreview()) {
            sleepDuration = healthModel.getSleepValue();
            sleepRanges.clear();
            sleepRanges = healthModel.getSleepSessions();
        }
        else {
            // In preview or non-normal modes the duration comes from the preview model's
            // getWakeTimeMillis and the sessions from its today ranges.
            sleepDuration = previewHealth.getWakeTimeMillis();
            sleepRanges.clear();
            sleepRanges = previewHealth.getTodayRanges();
        }
    }

    /**
     * Joins neighbouring sessions separated by at most three hours, then marks the hour dots each
     * merged range covers. It needs at least one session, because the last flag is written at
     * index size - 1, and it expects activeDots to be cleared beforehand, since it only ever sets
     * flags.
     */
    public final void mergeRanges() {
        boolean[] mergeWithNext = new boolean[sleepRanges.size()];

        // Compares each session's end with the next one's start; for example 23:00–01:00 followed
        // by 02:30–06:00 leaves a 90-minute gap, within 180 minutes, so the pair is flagged.
        for(int i = 0; i < sleepRanges.size() - 1; i++) {
            //check whether current session and next session diff time between start and end < 3 hrs
            if((sleepRanges.get(i+1).getStart() - sleepRanges.get(i).getEnd()) <= (180*msPerMinute)){
                mergeWithNext[i] = true;
            }
            else {
                mergeWithNext[i] = false;
            }
        }
        // The last session has no successor, so it cannot start a merge; this also keeps the i + 1
        // reads below in range.
        mergeWithNext[sleepRanges.size()-1] = false;

        updatedSleepRanges.clear();

        //merge if less than 3 hrs
        for(int i = 0; i < sleepRanges.size(); i++) {
            // At most two neighbours are joined: a flagged session takes the next one's end and
            // the loop skips that next session, so three close sessions A, B, C give A–B, and C is
            // then judged only by its own flag against a following D.
            if(mergeWithNext[i]) {
                // The merged range runs from the first session's start to the second session's
                // end, so the gap between them counts as covered.
                RangedLongValue tmp = new RangedLongValue(sleepRanges.get(i).getStart(), sleepRanges.get(i+1).getEnd(), 0);
                updatedSleepRanges.add(tmp);
                i++;
            }
            else {
                updatedSleepRanges.add(sleepRanges.get(i));
            }
        }

        for(int j = 0; j < updatedSleepRanges.size(); j++) {
            Logger.info(TAG,  "updatedRange[" + j + "] "  + "from : " + updatedSleepRanges.get(j).getStart() + " to: " + updatedSleepRanges.get(j).getEnd());
            Calendar tmpCal = Calendar.getInstance();
            tmpCal.setTimeInMillis(updatedSleepRanges.get(j).getStart());
            Logger.info(TAG, "[SLEEP] calendar time = " + tmpCal.get(Calendar.HOUR_OF_DAY) + ":" + tmpCal.get(Calendar.MINUTE));
            // Minute of the day folded onto a 12-hour dial: a 23:00 start gives 1380 % 720 = 660.
            float tmpSleepStartMinute = (tmpCal.get(Calendar.HOUR_OF_DAY)*60 + tmpCal.get(Calendar.MINUTE))%720;
            // Half a degree per minute, shifted by -90 so midnight and noon sit at the top; 660
            // minutes gives 330 - 90 = 240 degrees.
            float tmpSleepStartAngle = 0.5f * tmpSleepStartMinute -90;
            // The end angle is not wrapped and can pass 270; a 7-hour range from 240 degrees ends
            // at 240 + 0.5 × 420 = 450.
            float tmpSleepEndAngle = tmpSleepStartAngle + 0.5f * (updatedSleepRanges.get(j).getEnd() - updatedSleepRanges.get(j).getStart())/msPerMinute;
            Logger.info(TAG, "[SLEEP]"+ "[" + j + "] "  +"startAngle : " + tmpSleepStartAngle + " endAngle: " + tmpSleepEndAngle);

            for(int k = 0; k < 12; k++) {
                // Each dot is tested at its angle and at its angle + 360 to catch ranges that
                // cross 12 o'clock; the range 240 to 450 lights dot 11 (240) and dots 0 to 6 (270
                // to 450).
                if((dotAngles[k] >= tmpSleepStartAngle && dotAngles[k] <= tmpSleepEndAngle) || (dotAngles[k]+360 >= tmpSleepStartAngle && dotAngles[k]+360 <= tmpSleepEndAngle)){
                    Logger.info(TAG, "[SLEEP]set active dot : " + k);
                    activeDots[k] = true;
                }
            }
        }
    }

    /**
     * Splits the duration into whole hours and leftover minutes, rebuilds the dots and merged
     * ranges, and sets the screen reader label; for example 27,000,000 ms gives 7 hours and
     * (27,000,000 - 25,200,000) / 60,000 = 30 minutes.
     */
    public final void computeSleepState() {
        sleepHours = (int)(sleepDuration /(3600 * 1000L));
        // The 3600L literal makes the whole-hour product a long before it is subtracted from the
        // long duration.
        sleepMinutes = (int)((sleepDuration - sleepHours*1000*3600L)/(1000 * 60L));
        for(int i = 0; i < 12; i++) {
            activeDots[i] = false;
        }

        // mergeRanges needs at least one session, so a zero duration or an empty session list goes
        // to the no-data branch instead.
        if (sleepDuration > 0 && sleepRanges.size()>0) {
            // sleep duration > 0
            // sleep duration >= 12 hrs (all dots are active points)
            mergeRanges();
            // A duration of at least 12 hours (43,200,000 ms) lights every dot, whatever
            // mergeRanges marked from the session positions.
            if(sleepDuration >= 12*60*msPerMinute) {
                for(int i = 0; i < 12; i++) {
                    activeDots[i] = true;
                }
            }
        }
        else {
            // noData
            noData = true;
            Logger.info(TAG, "[SLEEP]ranges size = " + sleepRanges.size());
        }

        // The label choice follows noData as left by loadSleepData or by the branch above.
        if (noData) {
            setScreenReaderDescription(healthModel.getSleepTimeLabel(false));
        } else {
            setScreenReaderDescription(healthModel.getSleepTimeLabel(true));
        }
        Logger.info(TAG, "[SLEEP]sleep val = " + sleepDuration);
        Logger.info(TAG, "[SLEEP]sleep ranges = " + sleepRanges);
        Logger.info(TAG, "[SLEEP]updated sleep ranges = " + updatedSleepRanges);
        Logger.info(TAG, "[SLEEP]sleepType = " + sleepType);
    }

    /**
     * Chooses the drawing from the duration in hours, testing the longest case first, then from
     * the number of merged ranges; 7.5 hours over two merged ranges gives type 1 and one wedge per
     * range. It recomputes noData while drawing, leaving it true only when the duration is under
     * 12 hours and no merged range exists.
     */
    public final void drawSleep() {
        // draw sleep arc to display level
        noData = false;
        // msPerMinute is a float, so this is a fractional hour count: 24.5 hours passes this test,
        // while exactly 24 falls through to type 2.
        if ((sleepDuration /( msPerMinute * 60))  > 24) {
            sleepType = 3;
            drawFullRing();
        }
        else if (sleepDuration / (msPerMinute * 60) >= 12){
            // Types 2 and 3 draw the same full ring; only sleepType records the difference.
            sleepType = 2;
            drawFullRing();
        }
        else if (updatedSleepRanges.size() > 1){
            sleepType = 1;
            drawMultipleArcs();
        }
        else if (updatedSleepRanges.size() == 1){
            sleepType = 0;
            drawSingleArc();
        }
        else {
            noData = true;
        }
    }

    /**
     * Builds text in the style's dark fill colour, trying the full hours-and-minutes string on one
     * line first. If the laid-out width exceeds textWidth, the primary line moves up to altTextY
     * with hours only and the secondary line at secondTextY shows the minutes; with zero hours
     * only the minutes string is shown.
     */
    public final void updateTextNodes() {
        int darkColor = style.getDarkFillColor();

        // A zero-hour duration skips the hours format entirely, so 45 minutes shows as the minutes
        // string alone.
        if(sleepHours > 0) {
            // Geometry is reset on every call because an earlier call may have moved the primary
            // line up for wrapping.
            primaryText.setGeometry(textX, textY, textWidth, textHeight);
            secondaryText.setVisible(false);

            TextLayout.Builder builderMain = new TextLayout.Builder();
            builderMain.addTypeface(face.getResources().getFont(BoldTextRes.sec_bold), textSize);
            builderMain.pushColor(darkColor);
            builderMain.addRawText(formatSleepText());
            builderMain.popColor();
            builderMain.popFont();

            TextLayout textMain = builderMain.build();
            // The nodes are set before the width check that follows, since that check reads the
            // bounds of the widget's current text.
            primaryText.setTextNodes(textMain);

            // too wide for one line: hours on the first line, minutes on the second
            if (primaryText.getTextBounds().width() > textWidth) {
                // In the large layout the primary line moves from y 72 to 52 and the minutes line
                // appears at 86, both 174 px wide.
                primaryText.setGeometry(textX, altTextY, textWidth, textHeight);
                secondaryText.setVisible(true);

                builderMain = new TextLayout.Builder();
                builderMain.addTypeface(face.getResources().getFont(BoldTextRes.sec_bold), textSize);
                builderMain.pushColor(darkColor);
                builderMain.addRawText(formatHoursText());
                builderMain.popColor();
                builderMain.popFont();

                textMain = builderMain.build();
                primaryText.setTextNodes(textMain);

                builderMain = new TextLayout.Builder();
                builderMain.addTypeface(face.getResources().getFont(BoldTextRes.sec_bold), textSize);
                builderMain.pushColor(darkColor);
                builderMain.addRawText(formatMinutesText());
                builderMain.popColor();
                builderMain.popFont();

                TextLayout textSub = builderMain.build();
                secondaryText.setTextNodes(textSub);
            }
        }
        else {
            primaryText.setGeometry(textX, textY, textWidth, textHeight);
            secondaryText.setVisible(false);

            TextLayout.Builder builderMain = new TextLayout.Builder();
            builderMain.addTypeface(face.getResources().getFont(BoldTextRes.sec_bold), textSize);
            builderMain.pushColor(darkColor);
            builderMain.addRawText(formatMinutesText());
            builderMain.popColor();
            builderMain.popFont();

            TextLayout textMain = builderMain.build();
            primaryText.setTextNodes(textMain);
        }
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue dv) {
        // Only the sleep value and sleep session fields trigger a refresh; other health fields are
        // ignored.
        if (msg.getType() == DataField.HEALTH_SLEEP_VALUE || msg.getType() == DataField.HEALTH_SLEEP_SESSIONS) {
            Logger.info(TAG, "notify: update sleep data");
            refresh();
        }
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Preview always shows the drawing, even when locked or without data; otherwise missing data
     * or a locked state hides the wedges and text behind the icon.
     */
    public boolean shouldShowPlaceholder() {
        return (noData || isLocked()) && !isPreview();
    }

    /**
     * Loads the bitmaps and builds the widget stack inside the root widget, each child covering
     * the full complication except the text lines and the icon. It relies on setupGeometryForSize
     * having run, because the text and icon positions come from its fields. blackBgWidget exists
     * only for styles with ticks and overlayWidget only for curved styles.
     */
    public void buildWidgets() {
        bitmapLoader = new BitmapLoader(face);
        Bitmap bgBitmap = bitmapLoader.load(style.getTitle());
        Bitmap complicationBitmap = bitmapLoader.load(style.getLabel());

        faceWidget = getRootWidget();
        faceWidget.setGeometry(left, top, width, height);
        setComplication(ComplicationCatalog.ComplicationType.SLEEP);
        // The tap area is the root widget's full rectangle.
        setTapArea(faceWidget.getGeometry(), false);

        backgroundWidget = new ImageWidget();
        backgroundWidget.setGeometry(0, 0, width, height);
        backgroundWidget.setImage(bgBitmap);
        faceWidget.add(backgroundWidget);

        if(style.showsTicks()) {
            blackBgWidget = new ImageWidget();
            blackBgWidget.setGeometry(0, 0, width, height);
            blackBgWidget.setImage(bitmapLoader.load("Complications BG/sleep_bg_black.png"));
            faceWidget.add(blackBgWidget);
        }

        if (style.isCurved()) {
            overlayWidget = new ImageWidget();
            overlayWidget.setGeometry(0, 0, width, height);
            overlayWidget.setImage(complicationBitmap);
            faceWidget.add(overlayWidget);
        }

        // The canvas widget calls onDraw on this object to paint wedges and dots; it is added
        // after the backgrounds and before the star and dot images.
        canvasWidget = new CanvasWidget(this);
        canvasWidget.setGeometry(0, 0, width, height);
        faceWidget.add(canvasWidget);

        starWidget = new ImageWidget();
        starWidget.setGeometry(0, 0, width, height);
        starWidget.setImage(bitmapLoader.load("Complications BG/sleep_star_bg.png"));
        faceWidget.add(starWidget);

        dotWidget = new ImageWidget();
        dotWidget.setGeometry(0, 0, width, height);
        dotWidget.setImage(bitmapLoader.load("Complications BG/sleep_bg_dot.png"));
        faceWidget.add(dotWidget);

        primaryText = new TextWidget();
        primaryText.setGeometry(textX, textY, textWidth, textHeight);
        primaryText.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(primaryText);

        secondaryText = new TextWidget();
        secondaryText.setGeometry(textX, secondTextY, textWidth, textHeight);
        secondaryText.setAlign(TextWidget.Align.CENTER);
        faceWidget.add(secondaryText);
        // Hidden until updateTextNodes finds the one-line text too wide.
        secondaryText.setVisible(false);

        iconWidget = new ImageWidget();
        iconWidget.setGeometry(iconX, iconY, iconWidth, iconHeight);
        iconWidget.setImage(bitmapLoader.load("Complications icon/Health icon/sleep.png"));
        // The icon is the placeholder, shown by updateVisibility only when shouldShowPlaceholder
        // holds.
        iconWidget.setVisible(false);
        faceWidget.add(iconWidget);
    }

    /**
     * Paints a radius-1 circle at the centre of each active dot's box; in the large layout dot 0,
     * box (95, 14, 99, 18), gives centre (97, 16). It needs dotRects and the canvas field, so it
     * runs from onDraw after setupGeometryForSize.
     */
    public final void drawDots() {
        Paint mActiveDotPaint = new Paint();
        mActiveDotPaint.setColor(face.getColor(ColorRes.complication_sleep_dot_active_color));

        for (int i = 0; i < 12; i++) {
            if (activeDots[i]) {
                // width() / 2 is integer division done before the float addition: a 4 px box adds
                // 2, a 2 px box adds 1.
                float activeDotX = (float)dotRects.get(i).left + dotRects.get(i).width()/2;
                float activeDotY = (float)dotRects.get(i).top + dotRects.get(i).height()/2;
                canvas.drawCircle(activeDotX, activeDotY, 1, mActiveDotPaint);
            }
        }

    }

    /**
     * Fills the whole disc as a pie whose start is the first merged range's start angle, so with a
     * gradient the colour sweep begins where sleep began. It reads updatedSleepRanges.get(0), so
     * it relies on mergeRanges having produced at least one range.
     */
    public final void drawFullRing() {
        // width / 2 is integer division, so an odd width loses half a pixel before the float
        // conversion.
        float ringCenterX = width / 2;
        float ringCenterY = height / 2;
        Paint sleepDis = new Paint();
        sleepDis.setAntiAlias(true);
        Calendar tmpCal = Calendar.getInstance();
        tmpCal.setTimeInMillis(updatedSleepRanges.get(0).getStart());
        float tmpSleepStartMinute = (tmpCal.get(Calendar.HOUR_OF_DAY)*60 + tmpCal.get(Calendar.MINUTE))%720;
        float startAngle = 0.5f * tmpSleepStartMinute - 90;

        if(!style.showsHands()) {
            sleepDis.setColor(fillColor);
            if (style.hasTint()) {
                // Alpha 102 of 255, about 40 % opacity, for tinted styles.
                sleepDis.setAlpha(102);
            }
            // SRC_OVER paints the solid colour over whatever the canvas already holds.
            sleepDis.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        }
        else {
            SweepGradient sweepGradient = new SweepGradient(ringCenterX, ringCenterY, gradientColors, gradientPositions);
            Matrix sweepGradientMatix = new Matrix();
            // A SweepGradient starts at 3 o'clock, so rotating it by the start angle puts the
            // first colour where sleep began; a 23:00 start turns it by 240 degrees.
            sweepGradientMatix.postRotate(startAngle, ringCenterX, ringCenterY);
            sweepGradient.setLocalMatrix(sweepGradientMatix);
            sleepDis.setShader(sweepGradient);
            // SRC_IN keeps the gradient only where the canvas already has pixels, unlike the
            // solid-colour branch.
            sleepDis.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        // Inset 4 px from the edge; for a 194 px wide complication the centre is 97 and the disc
        // spans 4 to 190.
        float sleepDisR = ringCenterX - 4;
        RectF sleepDisRectF = new RectF(ringCenterX - sleepDisR, ringCenterY - sleepDisR, ringCenterX + sleepDisR, ringCenterY + sleepDisR);
        // useCenter true draws a filled wedge rather than a stroke, and a 360-degree sweep fills
        // the whole circle.
        canvas.drawArc(sleepDisRectF, startAngle, 360, true, sleepDis);
    }

    /**
     * Draws one pie wedge per merged range, all sharing a single gradient rotated to the first
     * range's start, so later wedges take colours further along the same sweep rather than
     * restarting it. Without hands each wedge gets its own paint in the solid fill colour.
     */
    public final void drawMultipleArcs() {
        float ringCenterX = width / 2;
        float ringCenterY = height / 2;
        SweepGradient sweepGradient = new SweepGradient(ringCenterX, ringCenterY, gradientColors, gradientPositions);
        Matrix sweepGradientMatix = new Matrix();
        Calendar tmpCal = Calendar.getInstance();
        tmpCal.setTimeInMillis(updatedSleepRanges.get(0).getStart());

        // The rotation is applied only for the gradient branch; in the solid branch the gradient
        // is built but not used.
        if(style.showsHands()) {
            float tmpSleepStartMinute = (tmpCal.get(Calendar.HOUR_OF_DAY)*60 + tmpCal.get(Calendar.MINUTE))%720;
            float firstStartAngle = 0.5f * tmpSleepStartMinute - 90;
            sweepGradientMatix.postRotate(firstStartAngle, ringCenterX, ringCenterY);
            sweepGradient.setLocalMatrix(sweepGradientMatix);
        }

        float sleepDisR = ringCenterX - 4;
        RectF sleepDisRectF = new RectF(ringCenterX - sleepDisR, ringCenterY - sleepDisR, ringCenterX + sleepDisR, ringCenterY + sleepDisR);

        for(int j = 0; j < updatedSleepRanges.size(); j++) {
            Paint sleepDis = new Paint();
            sleepDis.setAntiAlias(true);
            tmpCal.setTimeInMillis(updatedSleepRanges.get(j).getStart());
            // Same 12-hour fold and half-degree scale as mergeRanges: a 02:30 start gives 150
            // minutes and 75 - 90 = -15 degrees.
            float startAngle = (tmpCal.get(Calendar.HOUR_OF_DAY)*60 + tmpCal.get(Calendar.MINUTE))%720;
            startAngle = 0.5f * startAngle - 90;
            // Sweep is the range length at half a degree per minute; a 3.5-hour range spans 105
            // degrees.
            float sweepAngle = 0.5f * (updatedSleepRanges.get(j).getEnd() - updatedSleepRanges.get(j).getStart())/msPerMinute;

            if(!style.showsHands()) {
                sleepDis.setColor(fillColor);
                if (style.hasTint()) {
                    sleepDis.setAlpha(102);
                }
                sleepDis.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            }
            else {
                sleepDis.setShader(sweepGradient);
                sleepDis.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            }
            canvas.drawArc(sleepDisRectF, startAngle, sweepAngle, true, sleepDis);
        }
    }

    /**
     * Draws the single merged range as one pie wedge; 23:00 to 06:00 starts at 240 degrees and
     * sweeps 0.5 × 420 = 210 degrees, ending at 6 o'clock. When the gradient is used it is rotated
     * to the same start angle.
     */
    public final void drawSingleArc() {
        float ringCenterX = width / 2;
        float ringCenterY = height / 2;
        Paint sleepDis = new Paint();
        sleepDis.setAntiAlias(true);
        Calendar tmpCal = Calendar.getInstance();
        tmpCal.setTimeInMillis(updatedSleepRanges.get(0).getStart());
        float tmpSleepStartMinute = (tmpCal.get(Calendar.HOUR_OF_DAY)*60 + tmpCal.get(Calendar.MINUTE))%720;
        float startAngle = 0.5f * tmpSleepStartMinute - 90;
        float sweepAngle = 0.5f * (updatedSleepRanges.get(0).getEnd()-updatedSleepRanges.get(0).getStart())/msPerMinute;

        if(!style.showsHands()) {
            sleepDis.setColor(fillColor);
            if (style.hasTint()) {
                sleepDis.setAlpha(102);
            }
            sleepDis.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        }
        else {
            SweepGradient sweepGradient = new SweepGradient(ringCenterX, ringCenterY, gradientColors, gradientPositions);
            Matrix sweepGradientMatix = new Matrix();
            sweepGradientMatix.postRotate(startAngle, ringCenterX, ringCenterY);
            sweepGradient.setLocalMatrix(sweepGradientMatix);
            sleepDis.setShader(sweepGradient);
            sleepDis.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        float sleepDisR = ringCenterX - 4;
        RectF sleepDisRectF = new RectF(ringCenterX - sleepDisR, ringCenterY - sleepDisR, ringCenterX + sleepDisR, ringCenterY + sleepDisR);
        canvas.drawArc(sleepDisRectF, startAngle, sweepAngle, true, sleepDis);
    }

    /**
     * Stores the canvas for the helpers, then draws wedges before dots so the dots land on top of
     * the filled areas; nothing is drawn before attach or while the placeholder shows.
     */
    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;

        // The placeholder test runs before drawSleep, which may itself change noData for the next
        // test.
        if (shouldShowPlaceholder() || !attached) {
            return;
        }

        drawSleep();
        drawDots();
    }

    /**
     * Uses the hour-only format when the minutes are zero, so 8 h 0 m shows as the hours string;
     * otherwise both numbers go into the hour-minute format with the default locale.
     */
    public final String formatSleepText() {
        if(sleepMinutes == 0) {
            return formatHoursText();
        }
        String str = face.getString(StringResources.compl_data_sleep_format_hour_min);
        return String.format(Locale.getDefault(), str, sleepHours, sleepMinutes);
    }

    public final String formatHoursText() {
        String str = face.getString(StringResources.compl_data_sleep_format_hour);
        return String.format(Locale.getDefault(), str, sleepHours);
    }

    public final String formatMinutesText() {
        String str = face.getString(StringResources.compl_data_sleep_format_min);
        return String.format(Locale.getDefault(), str, sleepMinutes);
    }

    /**
     * Reached through the primary colour observer registered in createWidgets; the integer is
     * unused, since applyColors rereads the colours.
     */
    @Override
    public void onChanged(Integer integer) {
        refresh();
    }

    /**
     * Undoes bindHealthModel: removes both listeners, calls the matching release for the
     * notification request and the preview model, and nulls the references so a second call does
     * nothing.
     */
    public void release() {
        if (healthModel != null) {
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
            healthModel.removeListener(DataField.HEALTH_SLEEP_VALUE, this);
            healthModel.removeListener(DataField.HEALTH_SLEEP_SESSIONS, this);
            healthModel = null;
        }

        if (previewHealth != null) {
            previewHealth.release();
            previewHealth = null;
        }
    }

    /**
     * super runs first; geometry comes before buildWidgets because the widgets read the layout
     * fields, and attached is set before refresh because refresh returns early until it is.
     */
    @Override
    public void createWidgets() {
        super.createWidgets();

        bindHealthModel();
        setupGeometryForSize();
        buildWidgets();
        attached = true;

        refresh();

        if (style != null) {
            // Passed to a here and to e in onDestroyWidgets. Each onChanged call refreshes.
            style.getPrimaryColorData().a(this);
        }
    }

    /**
     * computeSleepState must come first, because the text reads the hours and minutes it computes.
     */
    public void refreshText() {
        computeSleepState();
        updateTextNodes();
    }

    /**
     * attached is cleared before release so that a refresh arriving during teardown returns before
     * reaching the models or the style nulled here.
     */
    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        attached = false;
        release();
        if (style != null) {
            style.getPrimaryColorData().e(this);
            style = null;
        }
    }

    /**
     * Takes the shared health and preview models from the DataManager, listens for the two sleep
     * fields and acquires the preview model; release undoes each step. Both are bound because
     * healthModel is read on every load for its error state and labels, and previewHealth whenever
     * the complication is previewed or not in normal mode.
     */
    public void bindHealthModel() {
        healthModel = (ModelHealth) DataManager.getInstance().get(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
        healthModel.addListener(DataField.HEALTH_SLEEP_VALUE, this);
        healthModel.addListener(DataField.HEALTH_SLEEP_SESSIONS, this);
        previewHealth = (PreviewHealthModel) DataManager.getInstance().get(ModelType.PREVIEW_HEALTH);
        previewHealth.acquire();
    }

    /**
     * Ambient changes rerun the full refresh.
     */
    @Override
    public void onStateChanged(boolean isAmbient) {
        super.onStateChanged(isAmbient);
        refresh();
    }

    /**
     * Picks one of three fixed layouts by comparing size with the ComplicationSizes constants by
     * reference; any size that is neither the large nor the medium instance gets the smallest
     * layout. Each dotRects list holds twelve boxes clockwise from 12 o'clock, matching dotAngles;
     * in the large layout dot 0 is centred at (97, 16), dot 3 at (177, 97) and dot 6 at (97, 178).
     */
    public void setupGeometryForSize() {
        if (size == ComplicationSizes.SIZE_LARGE) {
            textX = 10;
            textY = 72;
            textWidth = 174;
            textHeight = 50;
            textSize = 36;
            altTextY = 52;
            secondTextY = 86;
            iconX = 49;
            iconY = 49;
            iconWidth = 96;
            iconHeight = 96;
            dotRects = Arrays.asList(
                    new Rect(95, 14, 99, 18),
                    new Rect(137, 24, 141, 28),
                    new Rect(166, 53, 170, 57),
                    new Rect(175, 95, 179, 99),
                    new Rect(166, 137, 170, 141),
                    new Rect(137, 166, 141, 170),
                    new Rect(95, 176, 99, 180),
                    new Rect(53, 165, 57, 169),
                    new Rect(24, 136, 28, 140),
                    new Rect(14, 95, 18, 99),
                    new Rect(24, 53, 28, 57),
                    new Rect(53, 25, 57, 29)
            );
        } else if (size == ComplicationSizes.SIZE_MEDIUM) {
            // Medium layout uses 2 px dot boxes, so drawDots centres them one pixel in, at (58,
            // 13) for dot 0.
            textX = 6;
            textY = 46;
            textWidth = 104;
            textHeight = 30;
            textSize = 20;
            altTextY = 30;
            secondTextY = 59;
            iconX = 24;
            iconY = 24;
            iconWidth = 68;
            iconHeight = 68;
            dotRects = Arrays.asList(
                    new Rect(57, 12, 59, 14),
                    new Rect(79, 19, 81, 21),
                    new Rect(95, 35, 97, 37),
                    new Rect(102, 57, 104, 59),
                    new Rect(95, 79, 97, 81),
                    new Rect(79, 95, 81, 97),
                    new Rect(57, 102, 59, 104),
                    new Rect(35, 95, 37, 97),
                    new Rect(19, 79, 21, 81),
                    new Rect(12, 57, 14, 59),
                    new Rect(19, 35, 21, 37),
                    new Rect(35, 19, 37, 21)
            );
        } else {
            textX = 5;
            textY = 38;
            textWidth = 86;
            textHeight = 24;
            textSize = 16;
            altTextY = 27;
            secondTextY = 49;
            iconX = 19;
            iconY = 19;
            iconWidth = 58;
            iconHeight = 58;
            dotRects = Arrays.asList(
                    new Rect(47, 10, 49, 12),
                    new Rect(65, 16, 67, 18),
                    new Rect(78, 29, 80, 31),
                    new Rect(84, 47, 86, 49),
                    new Rect(78, 65, 80, 67),
                    new Rect(65, 78, 67, 80),
                    new Rect(47, 84, 49, 86),
                    new Rect(29, 78, 31, 80),
                    new Rect(16, 65, 18, 67),
                    new Rect(10, 47, 12, 49),
                    new Rect(16, 29, 18, 31),
                    new Rect(29, 16, 31, 18)
            );
        }
    }

    /**
     * Depends on noData from computeSleepState, so it must run after it. With data it leaves the
     * secondary line's visibility to updateTextNodes, which it calls again to decide whether the
     * minutes wrap.
     */
    public void updateVisibility() {
        if (shouldShowPlaceholder()) {
            primaryText.setVisible(false);
            secondaryText.setVisible(false);
            iconWidget.setVisible(true);
        } else {
            primaryText.setVisible(true);
            iconWidget.setVisible(false);

            updateTextNodes();
        }
    }

    /**
     * Reruns refresh so the formatted strings are rebuilt with the current default locale.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        Logger.info(TAG, "onLocaleChanged");
        refresh();
    }

    /**
     * With hands, the two gradient colours come from resources and are also handed to the style at
     * indices 0 and 1; without hands only fillColor is set, from the style default. It then tints
     * the placeholder icon and, for glowing styles, colours the background and shows the overlay
     * only when the style has tint.
     */
    public void applyColors() {
        // set sleepDis color
        if(style.showsHands()) {
            int gradientStartColor = face.getColor(ColorRes.complication_sleep_gradient_1_color);
            style.selectPrimaryColor(gradientStartColor, 0);
            gradientColors[0] = gradientStartColor;
            int gradientEndColor = face.getColor(ColorRes.complication_sleep_gradient_2_color);
            style.selectPrimaryColor(gradientEndColor, 1);
            gradientColors[1] = gradientEndColor;
        }
        else {
            fillColor = style.getDefaultColor();
        }

        // set Icon color
        iconColor = style.toComplicationColor(face.getColor(ColorRes.complication_icon_sleep_color));
        iconWidget.setColor(iconColor);

        // adjust based on style
        if (style.hasGlow()) {
            backgroundWidget.setColor(style.getOffset());
            overlayWidget.setVisible(style.hasTint());
        }
    }

    /**
     * Visibility changes rerun the full refresh.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refresh();
    }

    /**
     * Runs in a fixed order: colours first so the draw paints are ready, then the sleep data, then
     * the derived hours, dots and text, and visibility last because it reads the noData flag those
     * steps set.
     */
    public void refresh() {
        if (!isAttached()) {
            return;
        }

        applyColors();
        loadSleepData();
        refreshText();
        updateVisibility();
    }
}
