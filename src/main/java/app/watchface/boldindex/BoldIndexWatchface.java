/*
 * Builds an analog dial with a gauge ring, a one-line text slot and a round bottom slot, and
 * rebuilds parts of it as editor selections change. createFaceItems reads the stored settings and
 * copies the chosen hands, index style, color and slot ids into the shared style and color
 * objects. It then adds the items as a fixed stack: black fill, dial, gauge, line, bottom slot,
 * ambient cover, hands. onPropertyChanged sends each known selection key to a reload method, which
 * destroys the old slot, builds a new one and puts it back at its layer. Taps, public data and
 * analytics rely on the position ids 701, 702 and 501 kept in the static tables.
 */
package app.watchface.boldindex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import c.b0.e.l;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import app.resource.ColorParser;
import app.resource.PublicComplicationNameHandler;
import app.watchface.offload.OffloadLayout;
import app.resources2.AbstractWatchface;
import app.resources2.UpdateNeededListener;
import app.model.DataManager;
import app.resultxml.Candidate;
import app.resultxml.FileResultStream;
import app.resultxml.ResultStorage;
import app.resultxml.SettingsData;
import app.resultxml.SimpleResultData;
import app.log.Logger;
import app.display.DisplayMode;
import app.context.InstanceContext;
import app.complication.LineComplicationItem;
import app.complication2.ComplicationBaseItem;
import app.gauge.complication.GaugeComplicationItem;
import complication.circle.CircleComplicationItem;
import complication.circle.CirclePublicComplication;
import d.c.a.a.a.analytics.AnalyticsLogUtil;
import watchface.widget.FillColorAmbientCover;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public class BoldIndexWatchface extends AbstractWatchface implements SimpleResultData.SelectionListener, OffloadLayout.UpdateCallback {
    private static final String TAG = "BoldIndexWatchface";
    /**
     * dialSize is built once in the static block from dialWidth and dialHeight, so later changes
     * to those two fields do not change the size passed to the base class.
     */
    public static Size dialSize;
    public static int dialWidth = 360;
    public static int dialHeight = 360;

    public BoldIndexBackgroundItem dialWidget;
    public SimpleResultData settings;
    public String bottomComplicationId = "none";
    public String lineComplicationId = "none";
    public String gaugeComplicationId = "none";
    public CirclePublicComplication canvasBottomComplication = null;
    public c.b0.e.s0.h.a publicComplicationData = null;
    public CircleComplicationItem publicBottomComplication = null;
    public LineComplicationItem lineComplication = null;
    public GaugeComplicationItem gaugeComplication = null;
    public BoldIndexOffloadLayout gaugeRenderer;
    public FillColorAmbientCover backgroundWidget;
    public BoldIndexHandsItem handsOverlay;

    /**
     * Maps each selection key to the numeric position id; the tap listener, applyTextStyle and
     * onLayoutChanged compare against the same numbers as literals, so a change here must be made
     * there too.
     */
    public static final HashMap<String, Integer> complicationPositionIds;
    /**
     * Maps the same keys to analytics setting ids; onPublicComplicationChanged walks this map to
     * refresh all three positions at once.
     */
    public static final HashMap<String, String> complicationSaIds;

    public int handsIndex;
    public int dialIndex;

    static {
        dialSize = new Size(dialWidth, dialHeight);
        complicationPositionIds = new HashMap<>();
        complicationPositionIds.put("complication-gauge", 701);
        complicationPositionIds.put("complication-bottom", 702);
        complicationPositionIds.put("complication-line", 501);
        complicationSaIds = new HashMap<>();
        complicationSaIds.put("complication-gauge", "WFS2131");
        complicationSaIds.put("complication-bottom", "WFS2133");
        complicationSaIds.put("complication-line", "WFS2132");
    }

    // Collects the description data of the gauge, line and bottom items in order
    public final ComplicationBaseItem.ContentUpdateListener contentUpdateListener = new ComplicationBaseItem.ContentUpdateListener() {
        @Override
        public void onContentUpdated() {
            Logger.info(TAG, "content updated");
            int idx = 0;
            ArrayList items = new ArrayList<>();
            // The check passes 0 while the call passes idx, which is 0 at this point, so both read
            // the same entry; later items take the next free index, e.g. with no gauge data the
            // line gets 0 and the bottom gets 1.
            if (gaugeComplicationItem != null && gaugeComplicationItem.getDescriptionData(0) != null) {
                items.add(new Pair(idx, gaugeComplicationItem.getDescriptionData(idx)));
                idx++;
            }
            if (lineComplicationItem != null && lineComplicationItem.getDescriptionData(idx) != null) {
                items.add(new Pair(idx, lineComplicationItem.getDescriptionData(idx)));
                idx++;
            }
            if (bottomComplicationItem != null && bottomComplicationItem.getDescriptionData(idx) != null) {
                items.add(new Pair(idx, bottomComplicationItem.getDescriptionData(idx)));
            }
            // Hands the ordered index/data pairs to the base class; a slot with null data is left
            // out rather than given an empty entry.
            setItems(items);
        }
    };


    /**
     * These hold the face items that are actually added to the face, so the reload methods remove
     * them and the content listener reads them; they are separate from the wrapper objects above.
     */
    public ComplicationBaseItem bottomComplicationItem = null;
    public ComplicationBaseItem lineComplicationItem = null;
    public ComplicationBaseItem gaugeComplicationItem = null;
    /**
     * Shared by the dial, hands, gauge and both slots; its ambient flag, selected flag and color
     * index are read when those items are built.
     */
    public BoldIndexColorStorage colorState;
    public final PublicComplicationNameHandler complicationManager;

    public BoldIndexEditorOptions styleSet = new BoldIndexEditorOptions();

    /**
     * Bounds are left, top, right, bottom in dial pixels; all three are centred on x = 180, e.g.
     * the bottom slot spans 132 to 228 and the gauge spans 37 to 323 on a 360 dial.
     */
    public static Size publicComplicationSize = CircleComplicationItem.SIZE_SMALL;
    public static final Rect bottomComplicationBounds = new Rect(132, 213, 132 + 96, 213 + 96);
    public static final Rect lineComplicationBounds = new Rect(90, 111, 90 + 180, 111 + 32);
    public static final Rect gaugeComplicationBounds = new Rect(37, 37, 37 + 286, 37 + 286);


    /**
     * colorState and complicationManager need host, which is only usable after super runs, so they
     * are built here rather than at their declarations.
     */
    public BoldIndexWatchface(InstanceContext instance, DisplayMode type, UpdateNeededListener watchface) {
        super(instance, dialSize, type, watchface);
        colorState = new BoldIndexColorStorage(host);
        this.complicationManager = new PublicComplicationNameHandler(host);
    }

    /**
     * Each known position id logs an analytics event and then forwards the tap; the event is
     * logged even when the item is null, and any other id is ignored.
     */
    private void registerTapListener() {
        forwardRendererEvent(complicationId -> {
            Logger.debug(TAG, "onComplicationTapped " + complicationId);
            if (complicationId == 702) {
                AnalyticsLogUtil.sendEventLog("WF2133", "WF213", resolveComplicationName("complication-bottom"), instanceType);
                if (publicBottomComplication != null) {
                    publicBottomComplication.onTap();
                }
            } else if (complicationId == 501) {
                AnalyticsLogUtil.sendEventLog("WF2132", "WF213", resolveComplicationName("complication-line"), instanceType);
                if (lineComplication != null) {
                    lineComplication.onTap();
                }
            } else if (complicationId == 701) {
                AnalyticsLogUtil.sendEventLog("WF2131", "WF213", resolveComplicationName("complication-gauge"), instanceType);
                if (gaugeComplication != null) {
                    gaugeComplication.onTap();
                }
            }
        });
    }

    // The circle state is off for workout complications
    private void updateCircleState() {
        // Any bottom id not listed below, including "none", leaves the circle state on.
        boolean state = true;
        switch (bottomComplicationId) {
            case "circle_elliptical":
            case "circle_bike":
            case "circle_cycling":
            case "circle_running":
            case "circle_exercise_running":
            case "circle_workout":
            case "circle_walking":
            case "circle_hiking":
            case "circle_swimming":
            case "circle_swimming_outside":
            case "circle_other_workout":
            case "circle_weight_machine":
            case "circle_treadmill":
            case "circle_exerciselist":
            case "circle_circuit_training":
            case "circle_running_coach":
                state = false;
                break;
        }
        colorState.setSelected(state);
    }

    @Override
    public void onPropertyChanged(String selection, String candidate) {
        boolean isSelected = false;
        try {
            isSelected = settings.setSelectedCandidate2(selection, candidate);
        } catch (Exception exception) {
        }

        Logger.info(TAG, "selection:" + selection + " candidate:" + candidate + " result : " + isSelected);
        if ("indexes".equals(selection)) {
            int pos_dial = settings.indexOfSelection(selection);
            dialIndex = settings.indexOfCandidate(pos_dial);
            Logger.info(TAG, "update dial to " + candidate + "candidateIdx = " + dialIndex);
            styleSet.getDialIndexHolder().setValue(dialIndex);
        } else if ("hands".equals(selection)) {
            int pos_hands = settings.indexOfSelection(selection);
            handsIndex = settings.indexOfCandidate(pos_hands);
            Logger.info(TAG, "update hands style to " + candidate + "candidateIdx = " + handsIndex);
            styleSet.getHandIndexHolder().setValue(handsIndex);
        } else if ("color".equals(selection)) {
            int pos_color = settings.indexOfSelection(selection);
            int candidateIdx = settings.indexOfCandidate(pos_color);
            Logger.info(TAG, "update color to " + candidate + "candidateIdx = " + candidateIdx);
            colorState.getColorIndexState().setValue(candidateIdx);
            // The line and bottom slots read their colors only when built (the line through
            // getLineType and getLineColor), so a color change needs both rebuilt; the gauge is
            // not rebuilt here.
            reloadBottomComplication();
            reloadLineComplication();
        } else if ("complication-bottom".equals(selection)) {
            String findId = settings.getSelectedCandidate(selection);
            Logger.info(TAG, selection + ": selectedCandidate = " + findId);
            // The bottom slot is rebuilt only when its id actually changes, while the line and
            // gauge branches rebuild on every call.
            if (!bottomComplicationId.equals(findId)) {
                bottomComplicationId = findId;
                // updateCircleState must run before the reload so the new bottom item is built
                // with the right selected flag.
                updateCircleState();
                reloadBottomComplication();
            }
        } else if ("complication-line".equals(selection)) {
            String findId = settings.getSelectedCandidate(selection);
            Logger.info(TAG, selection + ": selectedCandidate = " + findId);
            lineComplicationId = findId;
            reloadLineComplication();
        } else if ("complication-gauge".equals(selection)) {
            String findId = settings.getSelectedCandidate(selection);
            Logger.info(TAG, selection + ": selectedCandidate = " + findId);
            gaugeComplicationId = findId;
            reloadGaugeComplication();
        }
    }

    @Override
    public String getStringForId(int id) {
        return this.complicationManager.getLabel(id);
    }

    @Override
    public int getIntForId(int id) {
        // The id is taken as a selection position and turned into that selection's candidate
        // index.
        return this.settings.indexOfCandidate(id);
    }

    @Override
    public String getStringForKey(String key) {
        return this.settings.getSelectedCandidate(key);
    }

    @Override
    public int getIntForKey(String key) {
        return this.settings.indexOfSelection(key);
    }

    @Override
    public SimpleResultData getFaceLayout() {
        return settings;
    }

    @Override
    public void applyTextStyle(int id, c.b0.e.s0.h.a data) {
        // Only position 702 takes public data; it is kept in publicComplicationData so
        // reloadBottomComplication can replay it on the rebuilt item.
        if (id == 702) {
            Logger.debug(TAG, "[PUBLIC] updatePublicComplicationData");
            publicComplicationData = data;
            publicBottomComplication.updatePublicContent(publicComplicationData, true);
        }
    }

    @Override
    public void onScreenModeChanged(boolean ambientMode) {
        super.onScreenModeChanged(ambientMode);

        colorState.setAmbient(ambientMode);
        this.reloadBottomComplication();
        this.reloadLineComplication();
        if (this.gaugeRenderer != null) {
            this.gaugeRenderer.clearWatchFaceLayout();
        }
    }

    /**
     * Destroys and forgets the wrapper only; bottomComplicationItem still refers to the old face
     * item, which the caller must remove.
     */
    private void releaseBottomComplication() {
        if (publicBottomComplication != null) {
            publicBottomComplication.dispatchDestroy();
        }
        publicBottomComplication = null;
    }

    @Override
    public void createFaceItems() {

        Logger.debug(TAG, "onCreate");

        initSettings();
        complicationManager.setMode(this.instanceType, this::onPublicComplicationChanged);

        loadSelections();

        registerTapListener();


        addWidgets();

        ComplicationBaseItem.initializeScreenReader(this.host, contentUpdateListener , instanceType);
        AnalyticsLogUtil.insertScreenView("WF213", instanceType);

        updateComplicationState(true, "complication-gauge", "WFS2131");
        updateComplicationState(true, "complication-bottom", "WFS2133");
        updateComplicationState(true, "complication-line", "WFS2132");
    }

    /**
     * hasData is false on the first build; reloads pass true so contents from a captured canvas
     * complication are attached before dispatchCreate.
     */
    private void createBottomComplication(boolean hasData) {
        publicBottomComplication = new CircleComplicationItem(host, instanceType, 702, bottomComplicationId, publicComplicationSize, bottomComplicationBounds, colorState);
        if (hasData && canvasBottomComplication != null) {
            Logger.debug(TAG, "[PUBLIC]publicComplicationContents not null : target = " + instanceType);
            publicBottomComplication.setPublicContents(canvasBottomComplication);
        }
        publicBottomComplication.dispatchCreate();
        // The face item is the inner current complication, not the wrapper; callers add it to the
        // face themselves.
        bottomComplicationItem = publicBottomComplication.getCurrentComplication();
    }

    @Override
    public void clearFaceItems() {
        super.clearFaceItems();

        ComplicationBaseItem.terminateScreenReader(instanceType);
        this.complicationManager.releaseStorage();
        this.settings.removeListener(this);
        this.settings.setReloadReceiverEnabled(false);

        DataManager.getInstance().release();
    }

    /**
     * Items are added in stacking order from bottom to top, and the reload methods use moveBelow
     * to put rebuilt slots back into this order.
     */
    private void addWidgets() {
        FaceWidget background = new FillColorWidget();
        background.setGeometry(0, 0, dialWidth, dialHeight);
        background.setColor(0xFF000000);
        getRootWidget().add(background);

        dialWidget = new BoldIndexBackgroundItem(host, instanceType, styleSet, colorState);
        dialWidget.dispatchCreate();
        addFaceItem(dialWidget);

        // The gauge is built only when a real id is chosen, while the line slot below is always
        // built, even for "none".
        if(!gaugeComplicationId.equals("none")) {
            gaugeComplication = new GaugeComplicationItem(host, instanceType, gaugeComplicationId, colorState);
            gaugeComplication.dispatchCreate();
            gaugeComplicationItem = gaugeComplication.getGauge();
            if (gaugeComplicationItem != null) {
                addFaceItem(gaugeComplicationItem);
            }
        }

        lineComplication = new LineComplicationItem(host, instanceType, lineComplicationId, lineComplicationBounds, getLineType(), getLineColor());
        lineComplication.dispatchCreate();
        lineComplicationItem = lineComplication.getDelegate();
        addFaceItem(lineComplicationItem);

        // For NORMAL and ANDROIDX_HEADLESS no bottom slot is built here; it first appears when
        // onLayoutChanged or a color or bottom change triggers reloadBottomComplication.
        if (this.instanceType != DisplayMode.NORMAL && this.instanceType != DisplayMode.ANDROIDX_HEADLESS) {
            createBottomComplication(false);
            addFaceItem(bottomComplicationItem);
        }

        // The ambient cover sits above all three slots and below the hands.
        backgroundWidget = new FillColorAmbientCover(host, instanceType, dialWidth, dialHeight, ColorParser.parse("#00000017%"));
        backgroundWidget.dispatchCreate();
        addFaceItem(backgroundWidget);

        handsOverlay = new BoldIndexHandsItem(host, instanceType, styleSet, colorState);
        handsOverlay.dispatchCreate();
        addFaceItem(handsOverlay);

        // The offload layout calls back into this object through onLayoutUpdate.
        gaugeRenderer = new BoldIndexOffloadLayout(host, instanceType, this);
        gaugeRenderer.clearWatchFaceLayoutIfSupported();
    }

    @Override
    public void onLayoutUpdate() {
        releaseAmbientWakeLock();
    }

    /**
     * Prefers the display name that the public complication manager gives for the position and
     * falls back to the selected candidate id, e.g. "complication-line" looks up position 501 and
     * uses the candidate id when that name is null or empty.
     */
    private String resolveComplicationName(String selection) {
        String selected = this.settings.getSelectedCandidate(selection);
        String publicSelected = null;
        if (complicationPositionIds.get(selection) != null) {
            publicSelected = complicationManager.getComplicationNames(complicationPositionIds.get(selection)).getDisplayName(false);
        }
        Logger.debug(TAG, "getComplicationNameSaValue: complicationPosition = [" + selection + "],  publicComplicationName = [" + publicSelected + "], candidate = [" + selected + "]");
        if (publicSelected != null && !publicSelected.isEmpty()) {
            return publicSelected;
        }
        return selected;
    }

    /**
     * A black tone gets white line text; every other tone uses its accent color.
     */
    private int getLineColor() {
        if (colorState.getCurrentColor().tone == BoldIndexColorStorage.ColorTone.BLACK) {
            return Color.WHITE;
        }
        return colorState.getCurrentColor().accentColor;
    }

    /**
     * Ambient mode and the black tone both use a single fixed color; only the other tones get the
     * tintable type with a bold font.
     */
    private LineComplicationItem.LineType getLineType() {
        if (isAmbientMode()) {
            return LineComplicationItem.LineType.LINE_TYPE_UNIQUE_COLOR;
        }
        if (colorState.getCurrentColor().tone == BoldIndexColorStorage.ColorTone.BLACK) {
            return LineComplicationItem.LineType.LINE_TYPE_UNIQUE_COLOR;
        }
        LineComplicationItem.LineType lineType = LineComplicationItem.LineType.LINE_TYPE_TINTABLE;
        lineType.setFontFamily("roboto-bold");
        return lineType;
    }

    /**
     * Runs when the public complication names change; the refresh is not a first-time write, so
     * the conditional analytics path is used.
     */
    private void onPublicComplicationChanged() {
        Logger.info(TAG, "[PUBLIC] onPublicComplicationChanged");
        for (String complicationPosition : complicationSaIds.keySet()) {
            updateComplicationState(false, complicationPosition, complicationSaIds.get(complicationPosition));
        }
    }

    @Override
    public void onReload() {
        settings.reload();
    }

    /**
     * The steps back up the public data, drop the old item, build and add a new one, restore its
     * layer below the ambient cover, replay the data and update analytics; changing this order can
     * lose the data or leave the slot above the cover.
     */
    private void reloadBottomComplication() {
        Logger.debug(TAG, "reloadCircleComplicationItem");
        if (canvasBottomComplication != null) {
            Logger.debug(TAG, "backup complication data");
            // The data is taken from the canvas complication before the old item is released so it
            // can be given to the new item below.
            publicComplicationData = this.canvasBottomComplication.e();
        }

        releaseBottomComplication();
        if (bottomComplicationItem != null) {
            removeFaceItem(bottomComplicationItem);
        }
        createBottomComplication(true);
        if (bottomComplicationItem != null) {
            addFaceItem(bottomComplicationItem);
        }
        if (backgroundWidget != null && bottomComplicationItem != null) {
            // Without this move the new slot would not sit below the ambient cover as it does
            // after addWidgets.
            bottomComplicationItem.getRootWidget().moveBelow(backgroundWidget.getRootWidget());
        }

        // If no public data was ever captured, the new item keeps its default contents.
        if (publicComplicationData != null) {
            Logger.debug(TAG, "update public complication data :: data type = " + publicComplicationData.h());
            publicBottomComplication.updatePublicContent(publicComplicationData, true);
        } else {
            Logger.debug(TAG, "publicComplicationData is null ");
        }
        updateComplicationState(false, "complication-bottom", "WFS2133");
    }

    /**
     * With the id "none" the gauge is removed and left out entirely; otherwise the new gauge is
     * placed below the line item to keep the layer order set by addWidgets.
     */
    private void reloadGaugeComplication() {
        if(gaugeComplication != null) {
            gaugeComplication.dispatchDestroy();
        }
        gaugeComplication = null;
        if (gaugeComplicationItem != null) {
            removeFaceItem(gaugeComplicationItem);
        }
        gaugeComplicationItem = null;
        if(!gaugeComplicationId.equals("none")) {
            gaugeComplication = new GaugeComplicationItem(host, instanceType, gaugeComplicationId, colorState);
            gaugeComplication.dispatchCreate();
            gaugeComplicationItem = gaugeComplication.getGauge();
            if (gaugeComplicationItem != null) {
                Logger.debug(TAG, "add gauge item");
                addFaceItem(gaugeComplicationItem);
                if( lineComplicationItem != null ) {
                    Logger.debug(TAG, "move gauge item");
                    gaugeComplicationItem.getRootWidget().moveBelow(lineComplicationItem.getRootWidget());
                }
            }
        }
        updateComplicationState(false, "complication-gauge", "WFS2131");
    }

    @Override
    public void onSelectionsChanged(List<String> selections) {
        for (String select : selections) {
            String resultId = settings.getSelectedCandidate(select);
            Logger.info(TAG, "updateSelection: selection = " + select + " candidate =  " + resultId);
            onPropertyChanged(select, resultId);
        }
    }

    @Override
    public void onStringEvent(int id, String component) {
        super.onStringEvent(id, component);
        // Passes the component reported for a position id to the name handler, whose names
        // resolveComplicationName uses.
        this.complicationManager.setComponent(id, component);
    }

    /**
     * The line slot is rebuilt on every call and placed below the bottom slot, matching the order
     * in addWidgets.
     */
    private void reloadLineComplication() {
        if (lineComplication != null) {
            lineComplication.dispatchDestroy();
        }
        lineComplication = null;
        if (lineComplicationItem != null) {
            removeFaceItem(lineComplicationItem);
        }
        lineComplication = new LineComplicationItem(host, instanceType, lineComplicationId, lineComplicationBounds, getLineType(), getLineColor());
        lineComplication.dispatchCreate();
        lineComplicationItem = lineComplication.getDelegate();
        if (lineComplicationItem != null) {
            addFaceItem(lineComplicationItem);
        }
        if (bottomComplicationItem != null && lineComplicationItem != null) {
            lineComplicationItem.getRootWidget().moveBelow(bottomComplicationItem.getRootWidget());
        }
        updateComplicationState(false, "complication-line", "WFS2132");
    }

    /**
     * With a layout state, settings are built on it and no listener is added; otherwise the
     * candidate list is written to a result file, and the reload receiver and this listener are
     * registered. Any exception is dropped, so settings keeps whatever value it had before.
     */
    private void initSettings() {
        try {
            if (this.layoutState != null) {
                this.settings = new SimpleResultData(this.host, SettingsData.getInstance(this.host, "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_settings.xml"), this.layoutState);
            } else {
                List<Candidate> faceCandidates = Arrays.asList(
                        new Candidate("GW5-Pro-Black", "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result_92_ZK.xml", "R92", "ZK"),
                        new Candidate("GW5-Pro-Titanium", "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result_92_ZT.xml", "R92", "ZT")
                );
                ResultStorage fileResult = new FileResultStream(this.host, "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result.xml");
                fileResult.saveItems(faceCandidates);
                this.settings = new SimpleResultData(this.host, SettingsData.getInstance(this.host, "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_settings.xml"), fileResult);
                this.settings.setReloadReceiverEnabled(true);
                this.settings.addListener(this);
            }
            // The selection filter is set before load so it is active when the stored selections
            // are read.
            this.settings.setSelectionListener(new BoldIndexPairAndDetachSelectionFilter(this.host));
            this.settings.load();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each style choice is stored as a selection position, which is then turned into a candidate
     * index; the slot choices are read as candidate ids instead.
     */
    private void loadSelections() {
        int pos = settings.indexOfSelection("hands");
        handsIndex = settings.indexOfCandidate(pos);
        styleSet.getHandIndexHolder().setValue(handsIndex);
        Logger.info(TAG, "handsSelected:" + handsIndex + "/ hands:" + styleSet.getHandStyle().resourceName);


        pos = settings.indexOfSelection("indexes");
        dialIndex = settings.indexOfCandidate(pos);
        styleSet.getDialIndexHolder().setValue(dialIndex);
        Logger.info(TAG, "dialSelected:" + dialIndex + "/ dial:" + styleSet.getDialStyle().index);

        pos = settings.indexOfSelection("color");
        int colorId = settings.indexOfCandidate(pos);
        Logger.info(TAG, "complication_color:" + colorId);
        colorState.getColorIndexState().setValue(colorId);
        Logger.info(TAG, "complication_color set id :" + colorState.getColorIndexState().getValue());


        gaugeComplicationId = settings.getSelectedCandidate("complication-gauge");
        lineComplicationId = settings.getSelectedCandidate("complication-line");
        bottomComplicationId = settings.getSelectedCandidate("complication-bottom");
        // Runs last because it reads the bottomComplicationId that was just loaded.
        updateCircleState();
    }

    @Override
    public void onAmbientExit() {
        super.onAmbientExit();
        if (!isAmbientMode()) {
            return;
        }
        Bitmap selected = gaugeRenderer.createLayoutBitmap();
        if (selected != null) {
            // The hands are hidden while the frame is drawn so the bitmap holds only the dial and
            // slots; handsIndex goes to the offload layer with it, and the hands are shown again
            // afterwards.
            handsOverlay.getRootWidget().setVisible(false);
            Canvas canvas = new Canvas(selected);
            drawFrame(canvas);
            gaugeRenderer.updateOffloadImage(selected, handsIndex);
            handsOverlay.getRootWidget().setVisible(true);
        }
    }

    /**
     * A first call writes the value unconditionally; later calls use the conditional variant,
     * which also receives the instance type.
     */
    private void updateComplicationState(Boolean isFirst, String complicationPosition, String saId) {
        String newComplicationName = this.resolveComplicationName(complicationPosition);
        if (isFirst) {
            AnalyticsLogUtil.putSettingStatusValue(saId, newComplicationName);
            return;
        }
        AnalyticsLogUtil.putSettingStatusValueIfNormal(saId, newComplicationName, this.instanceType);
    }



    @Override
    public void onResumeFace() {
        settings.save();
        complicationManager.save();
    }

    @Override
    public void onLayoutChanged(l canvasComplication) {
        if (!(canvasComplication instanceof CirclePublicComplication)) {
            Logger.info(TAG, "not supported CanvasComplication!! canvasComplication:" + canvasComplication);
            return;
        }

        this.canvasBottomComplication = (CirclePublicComplication) canvasComplication;
        this.canvasBottomComplication.setInstanceContext(this.host);
        this.canvasBottomComplication.setTarget(this.instanceType);
        this.canvasBottomComplication.setProperties(bottomComplicationBounds, publicComplicationSize, this.colorState);
        if (this.canvasBottomComplication.getSlotId() == 702) {
            Logger.debug(TAG, "[PUBLIC] setCanvasComplication");
            reloadBottomComplication();
        }
    }
}
