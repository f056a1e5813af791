/*
 * Builds the customization editor for the bold-index watch face. Once the editor session is
 * prepared, it creates a BoldIndexWatchface controller and binds it to the preview view. It then
 * registers five selection groups: index style, hand style and color, each changed by scroll, plus
 * two complication groups changed by touch, with stored values read back from the controller.
 * Complication ids 701, 702 and 501 are tied to position keys through the static complicationNames
 * map, and that map, positionLabels and the controller together build screen-reader descriptions.
 * Taps on a complication candidate arrive as view-model messages. The observer maps the key back
 * to an id, throttles repeat launches with launchPending and mainHandler, and updates the
 * description when the returned future completes.
 */
package com.samsung.android.watch.watchface.boldindex;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.b0.e.s0.h.w;
import c.b0.e.v0.e_2;

import com.google.common.util.concurrent.ListenableFuture;
import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.android.watch.watchface.watchfacestylizer.stylize.EffectItem;
import com.samsung.android.watch.watchface.watchfacestylizer.stylize.PrivCandidate;
import com.samsung.android.watch.watchface.watchfacestylizer.stylize.PrivSelection;

import app.resources2.AbstractWatchface;
import app.resources2.UpdateNeededListener;
import app.watchface.boldindex.BoldIndexWatchface;
import app.resource.ColorNameLookup;
import app.resources.strings.ComplicationIntents;
import app.resources.strings.ComplicationNameMap;
import app.display.DisplayMode;
import app.resource.drawable.OneTimeValue;
import app.resource.drawable.OneTimeValueObserver;
import app.resource.drawable.WatchfaceHolder;
import app.obtalia.main.BaseEditorActivity;
import app.watchface.lib.common.core.editor.helper.ComplicationHelper;
import app.obtalia.selection.ColorChipItem;
import app.obtalia.selection.GroupSelection;
import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class BoldIndexWatchfaceConfigActivity extends BaseEditorActivity implements WatchfaceHolder {
    /**
     * Static, so every instance shares it; maps each complication id to the position key used by
     * the editor and the controller, e.g. 702 to complication-bottom. An id not in the map gives
     * null from get.
     */
    public static final Map<Integer, String> complicationNames = new HashMap<>();
    public static final Map<Integer, String> indexPrefixes = new HashMap<>();
    /**
     * Filled by initPositionLabels with a localized position name for each of the three ids; until
     * that runs, get returns null for them and that null is passed on to buildScreenReaderDesc.
     */
    public static final Map<Integer, String> positionLabels = new HashMap<>();
    /**
     * Set when a complication launch starts and cleared 2000 ms later by launchResetTask, so taps
     * arriving in between are dropped in onPreEditorInit.
     */
    public boolean launchPending = false;
    public Runnable launchResetTask = new Runnable() {
        @Override
        public void run() {
            launchPending = false;
        }
    };
    /**
     * Bound to the main looper, so launchResetTask runs on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        complicationNames.put(701, "complication-gauge");
        complicationNames.put(702, "complication-bottom");
        complicationNames.put(501, "complication-line");
        indexPrefixes.put(702, "bottom_");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the accessibility description for one complication slot. The public name comes from
     * the controller by id, and only when it is null or empty is a private name resolved from the
     * package name stored under the slot's position key. Example: for 702 the key is
     * complication-bottom; if getStringForId(702) returns an empty string, the private name is
     * looked up from getStringForKey("complication-bottom"). The result is handed to the preview
     * fragment under that same key.
     */
    public final void setCandidateScreenReader(int complicationId) {
        String selectionPositionId = complicationNames.get(complicationId);
        String publicCompName = watchfaceController.getStringForId(complicationId);
        String privateCompName = null;
        String privatePkgName = watchfaceController.getStringForKey(selectionPositionId);
        if (publicCompName == null || publicCompName.isEmpty()) {
            privateCompName = ComplicationNameMap.getComplicationName(getApplicationContext(), privatePkgName);
        }
        String screenReaderDesc = ComplicationHelper.buildScreenReaderDesc(publicCompName,
                privateCompName, positionLabels.get(complicationId));

        previewFragment.setCandidateDescription(selectionPositionId, screenReaderDesc);
        Logger.debug("BoldIndexWatchfaceConfigActivity", "setCandidateScreenReader: selectionPositionId = [" + selectionPositionId + "], publicCompName = [" + publicCompName + "], privateCompName = [" + privateCompName + "], screenReaderDesc = [" + screenReaderDesc + "]");
    }

    /**
     * Adds selections in this order: index, hands, color, the gauge/bottom complication pair, then
     * the line complication. One candidates list is reused and cleared before each group, so
     * candidates from one group do not carry into the next group's list.
     */
    @Override
    public void onEditorShown() {
        super.onEditorShown();
        // Position labels are loaded here, before any complication selection is built.
        initPositionLabels();

        ArrayList<PrivCandidate> candidates = new ArrayList<>();
        candidates.add(new PrivCandidate.CandidateBuilder("indexes_1", getString(R.string.index_description_8)).build());
        candidates.add(new PrivCandidate.CandidateBuilder("indexes_2", getString(R.string.index_description_9)).build());
        PrivSelection indexSelection = new PrivSelection.SelectionBuilder("indexes", getString(R.string.index), candidates).build();

        // Two-step lookup: the key gives an id, and that id gives the stored candidate index,
        // which is passed to setIndex so the selection starts at the stored choice.
        int selectionId = watchfaceController.getIntForKey("indexes");
        int selectedCandidateId = watchfaceController.getIntForId(selectionId);
        Logger.debug("BoldIndexWatchfaceConfigActivity", "selectionId =  " + selectionId + " selectedCandidateId = " + selectedCandidateId);

        indexSelection.setIndex(selectedCandidateId);

        GroupSelection.Builder builder = new GroupSelection.Builder(indexSelection);
        builder.setSelectionId("indexes");
        builder.setTitle(getString(R.string.index));
        builder.setFocusedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.focus_dial_01));
        builder.setAllEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.dummy));
        builder.setDimmedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_GETTING_DARKER, R.drawable.focus_dial_myphoto_edit_dim));
        // Candidates in this group change by scrolling, unlike the complication groups below,
        // which use touch.
        builder.setActionType(GroupSelection.SelectionActionType.CHANGE_CANDIDATE_BY_SCROLL);

        GroupSelection groupSelection = builder.build();

        selectionItems.add(groupSelection);

//************hands scroll************
        candidates.clear();
        candidates.add(new PrivCandidate.CandidateBuilder("hands_1", getString(R.string.hand_name_solid_hands)).build());
        candidates.add(new PrivCandidate.CandidateBuilder("hands_2", getString(R.string.hand_name_skeleton_hands)).build());
        PrivSelection handsSelection = new PrivSelection.SelectionBuilder("hands", getString(R.string.hands), candidates).build();

        selectionId = watchfaceController.getIntForKey("hands");
        selectedCandidateId = watchfaceController.getIntForId(selectionId);

        handsSelection.setIndex(selectedCandidateId);

        builder = new GroupSelection.Builder(handsSelection);
        builder.setSelectionId("hands");
        builder.setTitle(getString(R.string.hands));
        builder.setFocusedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.watch_customize_analog_hands_focus));
        builder.setAllEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.watch_customize_analog_all_hands));
        builder.setDimmedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_GETTING_DARKER, R.drawable.watch_customize_analog_hands));
        builder.setActionType(GroupSelection.SelectionActionType.CHANGE_CANDIDATE_BY_SCROLL);

        groupSelection = builder.build();

        selectionItems.add(groupSelection);

        //************color scroll************
        candidates.clear();
        int candidateCount;
        int[] colorList = getApplicationContext().getResources().getIntArray(R.array.complication_color_list);
        // Candidate ids are 1-based while the array is 0-based. With three colors this yields
        // color_1 to color_3, named from colorList[0] to colorList[2].
        for (candidateCount = 1; candidateCount <= colorList.length; candidateCount++) {
            candidates.add(new PrivCandidate.CandidateBuilder("color_" + candidateCount, ColorNameLookup.getColorName(colorList[candidateCount - 1], getApplicationContext())).build());
        }

        ArrayList<ColorChipItem> colorChipItemList = new ArrayList<>();
        candidateCount = 0;
        // The counter is incremented before the name is built, so chip drawables run from
        // bold_index_color_1 to bold_index_color_n in step with the candidates. getIdentifier
        // returns 0 when no drawable has that name, and that 0 is passed to ColorChipItem as is.
        while (candidateCount < colorList.length) {
            candidateCount++;
            String image_name = "bold_index_color_" + candidateCount;
            int ImageResource = getApplicationContext().getResources().getIdentifier(image_name, "drawable", getPackageName());
            colorChipItemList.add(new ColorChipItem(ImageResource));
        }
        PrivSelection colorSelection = new PrivSelection.SelectionBuilder("color", getString(R.string.color), candidates).build();

        selectionId = watchfaceController.getIntForKey("color");
        selectedCandidateId = watchfaceController.getIntForId(selectionId);
        Logger.debug("BoldIndexWatchfaceConfigActivity", "selectionId =  " + selectionId + " selectedCandidateId = " + selectedCandidateId);

        colorSelection.setIndex(selectedCandidateId);

        builder = new GroupSelection.Builder(colorSelection);
        builder.setSelectionId("color");
        builder.setTitle(getString(R.string.color));
        builder.setFocusedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.focus_dial_01));
        builder.setAllEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.dummy));
        builder.setDimmedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_GETTING_DARKER, R.drawable.focus_dial_myphoto_edit_dim));
        builder.setActionType(GroupSelection.SelectionActionType.CHANGE_CANDIDATE_BY_SCROLL);
        builder.setColorChips(colorChipItemList);

        groupSelection = builder.build();

        selectionItems.add(groupSelection);


        //************complication************
        candidates.clear();
        // Each complication selection has a single enabled candidate tagged with its own position
        // key. Its index is fixed at 0 rather than read from the controller.
        PrivCandidate.CandidateBuilder candidateBuilder = new PrivCandidate.CandidateBuilder("complication-gauge", "Complication Gauge");
        candidateBuilder.setEnabled(true);
        candidateBuilder.setTag("complication-gauge");
        candidateBuilder.addResourceIds(R.drawable.focus_general_dummy);
        candidates.add(candidateBuilder.build());

        PrivSelection.SelectionBuilder complicationSelectionBuilder = new PrivSelection.SelectionBuilder("complication-gauge", "Complication Gauge", candidates);
        // Touch bounds are taken from BoldIndexWatchface, while the line complication below uses a
        // literal Rect.
        complicationSelectionBuilder.setBounds(BoldIndexWatchface.gaugeComplicationBounds);
        PrivSelection complicationSelectionGauge = complicationSelectionBuilder.build();
        complicationSelectionGauge.setIndex(0);

        candidates.clear();
        candidateBuilder = new PrivCandidate.CandidateBuilder("complication-bottom", "Complication Bottom");
        candidateBuilder.setEnabled(true);
        candidateBuilder.setTag("complication-bottom");
        candidateBuilder.addResourceIds(R.drawable.focus_general_dummy);
        candidates.add(candidateBuilder.build());

        complicationSelectionBuilder = new PrivSelection.SelectionBuilder("complication-bottom", "Complication Bottom", candidates);
        complicationSelectionBuilder.setBounds(BoldIndexWatchface.bottomComplicationBounds);
        PrivSelection complicationSelectionBottom = complicationSelectionBuilder.build();
        complicationSelectionBottom.setIndex(0);

        // The gauge and bottom selections share one group under the public-complication id. The
        // two focus drawables and the two dimmed drawables are listed in the same order as the two
        // selections.
        builder = new GroupSelection.Builder(complicationSelectionGauge, complicationSelectionBottom);
        builder.setSelectionId("public-complication");
        builder.setTitle(getString(R.string.complication));
        builder.setFocusedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.customize_index_focus, R.drawable.customize_comp_bottom_focus));
        builder.setAllEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.customize_all));
        builder.setDimmedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_GETTING_DARKER, R.drawable.customize_index_bg, R.drawable.customize_comp_bottom_bg));
        builder.setActionType(GroupSelection.SelectionActionType.CHANGE_CANDIDATE_BY_TOUCH);

        groupSelection = builder.build();

        selectionItems.add(groupSelection);

        candidates.clear();
        candidateBuilder = new PrivCandidate.CandidateBuilder("complication-line", "Complication Line");
        candidateBuilder.setEnabled(true);
        candidateBuilder.setTag("complication-line");
        candidateBuilder.addResourceIds(R.drawable.focus_general_dummy);
        candidates.add(candidateBuilder.build());

        complicationSelectionBuilder = new PrivSelection.SelectionBuilder("complication-line", "Complication Line", candidates);
        complicationSelectionBuilder.setBounds(new Rect(105, 108, 257, 148));
        PrivSelection complicationSelectionLine = complicationSelectionBuilder.build();
        complicationSelectionLine.setIndex(0);

        builder = new GroupSelection.Builder(complicationSelectionLine);
        builder.setSelectionId("complication-line");
        builder.setTitle(getString(R.string.complication));
        builder.setFocusedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.customize_comp_top_focus));
        builder.setAllEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_NONE, R.drawable.customize_top_all));
        builder.setDimmedEffect(new EffectItem(-1, EffectItem.Effect.EFFECT_GETTING_DARKER, R.drawable.customize_comp_top_bg));
        builder.setActionType(GroupSelection.SelectionActionType.CHANGE_CANDIDATE_BY_TOUCH);

        groupSelection = builder.build();

        selectionItems.add(groupSelection);
    }

    @Override
    public void showPreview() {
        super.showPreview();
    }

    @Override
    public WatchfaceView getWatchfaceView() {
        return watchfaceView;
    }

    /**
     * Refreshes the descriptions of all three complication slots when the editor starts. Each call
     * reads positionLabels, so the position text is null if initPositionLabels has not yet run.
     */
    @Override
    public void onEditorStarted() {
        super.onEditorStarted();
        setCandidateScreenReader(702);
        setCandidateScreenReader(501);
        setCandidateScreenReader(701);
    }

    @Override
    public void onComplicationPreviewChanged(Map<Integer, c.b0.e.s0.h.a> previewData) {
        for (Map.Entry<Integer, c.b0.e.s0.h.a> entry : previewData.entrySet()) {
            Integer key = entry.getKey();
            c.b0.e.s0.h.a data = entry.getValue();
            Log.i("BoldIndexWatchfaceConfigActivity", "key:" + key + " data:" + data.toString());
            watchfaceController.applyTextStyle(key, data);
            if (data instanceof w) {
                w shortTextData = (w) data;
                Logger.info("BoldIndexWatchfaceConfigActivity",
                        "title:" + shortTextData.o() + " text:" + shortTextData.o());
            }
        }
    }

    @Override
    public AbstractWatchface getController() {
        return watchfaceController;
    }

    /**
     * The controller is created only once the editor session exists, since its constructor takes
     * getSession(). The listener makes each update request from the controller redraw the preview
     * view. create runs before the controller is attached to the view, and the preview is clipped
     * to a circle.
     */
    @Override
    public void onSessionPrepared() {
        super.onSessionPrepared();
        watchfaceController = new BoldIndexWatchface(getSession(), DisplayMode.CUSTOMIZATION, new UpdateNeededListener() {
            @Override
            public void onNeedToUpdate() {
                Log.i("BoldIndexWatchfaceConfigActivity", "onNeedToUpdate");
                watchfaceView.invalidate();
            }
        });
        watchfaceController.create();
        watchfaceController.setClipToCircle(true);
        watchfaceView.setWatchface(watchfaceController);
    }

    @Override
    public void onPreEditorInit() {
        super.onPreEditorInit();
        // Each message is a position key from a tapped complication candidate; a null consumed
        // value ends the callback.
        viewModel.getMessages().observe(this, new OneTimeValueObserver<String>() {
            @Override
            public void onChanged(OneTimeValue<String> value) {
                String string = value.consume();
                Log.d("BoldIndexWatchfaceConfigActivity", "onChanged");
                if (string == null) {
                    return;
                }
                Log.d("BoldIndexWatchfaceConfigActivity", "string:" + string);
                // Maps the key back to its id, the inverse of complicationNames. Any other string
                // leaves the id at 0 and ends the callback after an error log.
                int complicationId = 0;
                if (string.equals("complication-bottom")) {
                    complicationId = 702;
                } else if (string.equals("complication-line")) {
                    complicationId = 501;
                } else if (string.equals("complication-gauge")) {
                    complicationId = 701;
                } else {
                    Log.e("BoldIndexWatchfaceConfigActivity", "wrong complication candidate");
                }
                if (complicationId == 0) {
                    return;
                }

                // Throttle: the first tap sets launchPending and schedules launchResetTask for
                // 2000 ms later. A second tap at 500 ms is ignored, while one at 2100 ms proceeds.
                if (launchPending) {
                    Logger.info("BoldIndexWatchfaceConfigActivity", "startActivity already called!! ignored!!");
                    return;
                }
                launchPending = true;

                mainHandler.postDelayed(launchResetTask, 2000);

                // When the bundle exists, it records the provider currently stored for this
                // position key, the same value setCandidateScreenReader reads as the private
                // package name.
                Bundle privateComplicationData = getPrivateComplicationData(complicationId);
                if (privateComplicationData != null) {
                    privateComplicationData.putString("com.samsung.android.watch.watchface.SELECTED_PROVIDER_ID",
                            watchfaceController.getStringForKey(string));
                }

                final ListenableFuture complicationFuture = editorSession.h(complicationId);

                // The listener runs on the main executor, so the controller and the preview
                // fragment are updated on the main thread.
                complicationFuture.addListener(new Runnable() {
                    public void run() {
                        try {
                            e_2 chosenComplicationDataSource = (e_2) complicationFuture.get();

                            // A null result or a slot id of 0 ends the listener without changing
                            // the description.
                            if (null == chosenComplicationDataSource) {
                                Log.i("BoldIndexWatchfaceConfigActivity", "chosenComplicationDataSource is null!!");
                                return;
                            }

                            int complicationSlotId = chosenComplicationDataSource.b();
                            Logger.info("BoldIndexWatchfaceConfigActivity", "complicationSlotId:" + complicationSlotId);

                            if (0 == complicationSlotId) {
                                return;
                            }

                            String complicationName = ComplicationHelper.getPublicComplicationName(
                                    chosenComplicationDataSource, watchfaceController, complicationSlotId);
                            String selectedPrivateProvider = ComplicationIntents.getSelectedPrivateProvider(
                                    chosenComplicationDataSource.c());
                            // A missing private provider becomes the string none, which is also
                            // the value used to look up a private name.
                            String privatePkgName = (selectedPrivateProvider == null) ? "none" : selectedPrivateProvider;

                            // The slot id must be one of the three mapped ids; any other id logs
                            // an error and stops before anything is applied.
                            String selectionPositionId = complicationNames.get(complicationSlotId);
                            if (selectionPositionId == null) {
                                Logger.error("BoldIndexWatchfaceConfigActivity", "selectionPosition is null!");
                                return;
                            }

                            String privateComplicationName = null;
                            // A private name is resolved when a private provider was chosen or
                            // when no public name was found. With neither, only the public name
                            // goes into the description. setCandidateScreenReader decides instead
                            // by whether the public name is empty.
                            if (selectedPrivateProvider != null || complicationName == null) {
                                privateComplicationName = ComplicationNameMap.getComplicationName(getApplicationContext(), privatePkgName);
                            }
                            String screenReaderDesc = ComplicationHelper.buildScreenReaderDesc(complicationName,
                                    privateComplicationName, positionLabels.get(complicationSlotId));
                            // Applies the package name and the description, under the slot's
                            // position key, to the controller and the preview fragment.
                            ComplicationHelper.applyScreenReaderSelection(watchfaceController, previewFragment,
                                    privatePkgName, selectionPositionId, screenReaderDesc);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                }, getMainExecutor());
            }
        });
    }

    /**
     * Writes into the static map, so the labels hold the strings of whichever instance ran it
     * last. It runs on every onEditorShown.
     */
    public final void initPositionLabels() {
        positionLabels.put(702, getString(R.string.comp_position_bottom));
        positionLabels.put(501, getString(R.string.comp_position_center));
        positionLabels.put(701, getString(R.string.comp_position_top));
    }
}
