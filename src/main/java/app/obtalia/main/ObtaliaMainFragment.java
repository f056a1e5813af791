package app.obtalia.main;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SemVibrationEffect;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.SemHapticFeedbackConstants;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.indicator.widget.SeslwIndicator;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.AbstractWatchface;
import app.log.Logger;
import app.resource.drawable.ActionCallback;
import app.resource.drawable.DimenResIds;
import app.resource.drawable.LayoutIds;
import app.resource.drawable.ResourceIds;
import app.resource.drawable.ObtaliaListener;
import app.resource.drawable.ObtaliaSharedViewModel;
import app.resource.drawable.WatchfaceHolder;
import app.obtalia.cache.BitmapCache;
import app.obtalia.selection.CandidateItem;
import app.obtalia.selection.ColorChipItem;
import app.obtalia.selection.GroupSelection;
import app.obtalia.selection.GroupSelectionRef;
import app.obtalia.tutorial.TutorialHelper;

import com.samsung.android.watch.watchface.watchfacestylizer.stylize.EffectItem;
import com.samsung.android.watch.watchface.watchfacestylizer.stylize.ISelection;
import com.samsung.android.watch.watchface.watchfacestylizer.tutorial.TutorialView;
import com.samsung.android.watch.watchface.watchfacestylizer.widget.ColorChip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also acts as an ObtaliaListener, so the host pushes data and behavior through setItems,
 * setListener, showMessage and reset. Most fields are public and mutable, and they carry the state
 * that the pager, list, touch and accessibility listeners created in onCreateView share.
 */
public class ObtaliaMainFragment extends Fragment implements ObtaliaListener {
    private static final String TAG = "ObtaliaMainFragment";

    public View rootView;
    public Context context;
    /**
     * Controller taken from the WatchfaceHolder context in onAttach. Its root widget is
     * invalidated every time the vertical list comes to rest, so the preview redraws with the new
     * candidate.
     */
    public AbstractWatchface hostState;
    public Activity activity;
    /**
     * Obtained with ViewModelProvider(requireActivity()), so it is scoped to the hosting activity.
     * Messages sent through requestViewMessage are therefore visible to anything else that shares
     * that activity's view model.
     */
    public ObtaliaSharedViewModel viewModel;


    /**
     * Set in initAccessibilityManager during onCreate. While it is null, updateClickListeners only
     * logs and leaves the overlay click listeners as placeholders.
     */
    public AccessibilityManager accessibilityManager;
    /**
     * Copy of the last ACTION_DOWN on the pager's inner RecyclerView, taken with
     * MotionEvent.obtain. ACTION_UP sets it back to null, and ACTION_MOVE does nothing while it is
     * null, so moves that arrive without a recorded down are never forwarded.
     */
    public MotionEvent touchDownEvent;
    /**
     * Copy of the ACTION_DOWN on an overlay image. The matching ACTION_UP compares against it to
     * tell a tap (under 10 pixels on each axis) from a swipe.
     */
    public MotionEvent candidateTouchDownEvent;
    public long touchDownTime;
    public long candidateTouchTime;
    /**
     * Set only when a touch starts in the leftmost 15 percent of the screen width. The next
     * ACTION_UP reads it to test for a dismissing edge swipe and then clears it.
     */
    public MotionEvent edgeSwipeStartEvent;
    /**
     * Null until showTutorial runs. While it is non-null, each rotary scroll event advances the
     * tutorial by one stage.
     */
    public TutorialView tutorialView = null;
    /**
     * Created and registered in setupIndicator and unregistered in onDetach. It keeps the
     * indicator's dot count in step with adapter inserts and removals.
     */
    public RecyclerView.AdapterDataObserver dataObserver;
    /**
     * Holds one adapter per entry of groupSelections, in the same order, so a pager index can pick
     * the vertical adapter directly. rebuildCandidateAdapters clears it and fills it again.
     */
    public ArrayList<CandidateAdapter> candidateAdapters = new ArrayList<>();
    /**
     * Maps candidate id to the spoken description given through setCandidateDescription. It lives
     * across refreshCandidates, so overlay views that are built later still get the earlier
     * description.
     */
    public final Map<String, String> candidateDescriptions = new HashMap<>();
    /**
     * Maps candidate id to the overlay view built for it. refreshCandidates only puts entries,
     * replacing the view for an id it meets again, so two selections that share a candidate id
     * share one entry.
     */
    public final Map<String, ImageView> candidateImageMap = new HashMap<>();

    /**
     * Adds the dy of every vertical onScrolled call and is reset to zero when a settling scroll
     * reaches a new item.
     */
    public int verticalScrollAccumulator = 0;
    /**
     * Continuous pager position (page index plus offset) from the previous onPageScrolled call.
     * The next call compares against it to find the direction, and the idle callback truncates it
     * to get the settled page.
     */
    public float scrollPosition;
    /**
     * Read from the display metrics in onAttach. The width sets the edge-swipe thresholds; the
     * height is the divisor in the vertical offset modulo tests that decide whether the list is on
     * an item boundary.
     */
    public int screenWidth = 0, screenHeight = 0;
    public TutorialHelper tutorialHelper;
    public Vibrator vibrator = null;
    /**
     * Holds Float.MIN_VALUE until setupVerticalList reads the scaled vertical scroll factor.
     * Rotary deltas are multiplied by it, and only the sign of the result is used.
     */
    public float verticalScrollFactor = Float.MIN_VALUE;
    /**
     * Set to true when a rotary step starts and cleared at the end of applySelectionChange.
     * Because vibrate(false, ...) runs before the flag is cleared, a selection change started by
     * the rotary input produces no vibration there.
     */
    public boolean isScrolling = false;
    /**
     * True only between a DRAGGING state and the next pager state change. A release under this
     * flag is not treated as a single tap.
     */
    public boolean isDragging = false;
    /**
     * Last state reported to the vertical scroll listener. onScrolled uses it to apply a new
     * selection while the list is still settling.
     */
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public ViewPager2 horizontalViewPager;
    public LinearLayoutManager verticalLayoutManager;
    public SelectionAdapter horizontalAdapter;
    /**
     * Shows the background effect bitmap of the current candidate under a multiply color filter.
     * For groups changed by scrolling, it is also the node that the screen reader focuses and
     * announces.
     */
    public ImageView dimBgView;
    public ImageView dimItemView;

    /**
     * Groups currently shown, first set by setItems and then filtered in place by
     * removeDuplicateGroups. Indices into this list match pager pages, candidateAdapters and
     * indicator dots.
     */
    public ArrayList<GroupSelection> groupSelections;
    /**
     * Copy of the unfiltered list taken in setItems. Dependency checks read this list rather than
     * the filtered one, so a group that was hidden can come back once its condition no longer
     * holds.
     */
    public ArrayList<GroupSelection> originalGroupSelections;
    /**
     * The selection of selectedGroup (getSelection) whose selected candidate the vertical list
     * changes. It is reassigned in onCreateView and changeGroupFrom.
     */
    public ISelection selectedItem;

    /**
     * Vertical adapter position that is currently treated as the chosen candidate. It is written
     * back into selectedItem by applySelectionChange.
     */
    public int selectedItemIndex;
    /**
     * Container whose children are the overlay images for the selected group's candidates.
     * refreshCandidates empties and rebuilds it.
     */
    public FrameLayout candidateDetailFrame;
    public RecyclerView verticalRecyclerView;
    public ColorChip colorChip;
    public ImageView colorChipFocus;

    public LinearLayout textLinearLayout;

    public TextView guideText;
    /**
     * Holds the outgoing text during a guide text change. It starts fully transparent and only
     * fades out while an animation runs.
     */
    public TextView guideTextPrev;

    /**
     * Holds one dot per horizontal adapter item. The selected dot is moved with
     * setIndicatorPosition.
     */
    public SeslwIndicator pageIndicator;
    public GroupSelection selectedGroup;
    public int selectedGroupIndex;
    /**
     * Starts as an empty set, so the isRunning checks in animateGuideText and onDetach work before
     * any animation has been prepared. prepareTextAnimation replaces it with a new set each time.
     */
    public AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Single-thread executor created in onCreate for reading the haptic setting. onDestroy shuts
     * it down and sets it to null, and the task checks for null under lock before registering
     * anything.
     */
    public ExecutorService executor = null;
    /**
     * Callback given through setListener. It receives onSuccess on a candidate change, onFailure
     * on a group change, onProgress on an overlay tap and onDismiss on an edge swipe.
     */
    public ActionCallback presenter;

    /**
     * Volatile because the executor thread writes it first, the main-thread observer updates it
     * later, and vibrate reads it on the main thread.
     */
    public volatile boolean vibrationOn = false;
    public boolean observerRegistered = false;
    public ContentObserver contentObserver;
    /**
     * Guards contentObserver, observerRegistered and the executor check inside the background
     * task, so registration and unregistration cannot interleave.
     */
    public final Object lock = new Object();

    /**
     * Maps group id to group for every entry given to setItems, including groups that are hidden
     * later. findHiddenGroupIds resolves dependency references through it; a repeated id keeps the
     * last group with that id.
     */
    public Map<String, GroupSelection> selectionMap = new HashMap<>();

    /**
     * Each ConditionalClickListener is built with a fixed accessibility flag, so this listener
     * rebuilds all overlay click listeners whenever accessibility turns on or off.
     */
    public final AccessibilityManager.AccessibilityStateChangeListener accessibilityListener =
        enabled -> {
            Logger.warn(TAG, "onAccessibilityStateChanged: enabled = [" + enabled + "]");
            updateClickListeners();
        };

    /**
     * Optional hook for outside code. applySelectionChange calls it with the selection's id and
     * the new candidate's id.
     */
    public interface SelectionListener {
        void onSelectionChanged(String groupSelectionId, String selectionId);
    }

    /**
     * Worked out in onPageScrolled by comparing the new continuous pager position with the
     * previous one, and passed on to computeAlpha.
     */
    public enum ScrollDirection {
        SCROLL_STOP,
        SCROLL_LEFT,
        SCROLL_RIGHT
    }

    /**
     * Null unless outside code assigns it. applySelectionChange checks it for null before calling
     * it.
     */
    public SelectionListener selectionListener;

    /**
     * Builds the fragment without an arguments bundle. Its data comes only through setItems and
     * setListener, which must be called before the view is created.
     */
    public static ObtaliaMainFragment newInstance() {
        ObtaliaMainFragment fragment = new ObtaliaMainFragment();
        return fragment;
    }

    /**
     * Must run after setupViewPager, because it registers on horizontalViewPager.
     */
    public final void setupPageChangeListener() {
        horizontalViewPager.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Logger.error(TAG, "onPageScrollStateChanged : " + state);
                        // Truncates the position saved by the last onPageScrolled call. For
                        // example, a drag from page 1 that ends with scrollPosition 2.0 gives page
                        // 2, and since selectedGroupIndex 1 is less than 2, the change counts as a
                        // flick to the right.
                        int page = (int) scrollPosition;
                        Logger.debug(TAG, "Check Page : [" + selectedGroupIndex + "] [" + page + "]");
                        boolean isFlickRight = false;
                        if (selectedGroupIndex < page) isFlickRight = true;


                        // Cleared on every state change and set again only for DRAGGING, so
                        // SETTLING and IDLE both end the drag for the tap check.
                        isDragging = false;
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            // Only a settled page that differs from the current group switches
                            // groups. A drag that snaps back to the same page leaves every field
                            // unchanged.
                            if (selectedGroupIndex != page) {
                                changeGroupFrom(selectedGroupIndex, page, isFlickRight);
                            }
                        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            Logger.error(TAG, "SCROLL_STATE_DRAGGING : " + state);
                            isDragging = true;
                            // Starting a drag cancels any focus animations still running on the
                            // visible pages.
                            cancelItemAnimations();
                        }
                        super.onPageScrollStateChanged(state);
                    }

                    @Override
                    public void onPageScrolled(int positionItem, float itemOffset, int itemOffsetPixels) {
                        // Page index plus fraction gives a continuous position. For example, page
                        // 1 with offset 0.4 gives 1.4, which is more than a selectedGroupIndex of
                        // 1, so the flick counts as rightward.
                        float sumPositionAndPositionOffset = positionItem + itemOffset;
                        boolean isFlickRight = false;
                        if (sumPositionAndPositionOffset > selectedGroupIndex) {
                            isFlickRight = true;
                        }
                        Logger.debug(TAG,
                                "<onPageScrolled> : [" + selectedGroupIndex + "] "
                                        + positionItem + " " + itemOffset + " "
                                        + itemOffsetPixels);


                        float scrollPositionNow = sumPositionAndPositionOffset;
                        Logger.debug(TAG, "sumPositionAndPositionOffset: " + scrollPosition);
                        // ViewPager2's first child is its inner RecyclerView. Among the pages
                        // currently attached, only the one at selectedGroupIndex drives the dim
                        // filters.
                        RecyclerView rv = (RecyclerView) horizontalViewPager.getChildAt(0);
                        for (int i = 0, count = rv.getChildCount(); i < count; ++i) {
                            final View view = rv.getChildAt(i);
                            final SelectionAdapter.SelectionViewHolder holder =
                                    (SelectionAdapter.SelectionViewHolder) rv.getChildViewHolder(view);
                            if (holder != null && holder.getAdapterPosition() == selectedGroupIndex) {
                                Logger.debug(TAG, "getAdapterPosition: [" + i + "] " + holder.getAdapterPosition());
                                Logger.debug(TAG,
                                        "onPageScrolled :: selectedGroup = "
                                                + selectedGroup
                                                + ",selectedItem =  "
                                                + selectedItem);
                                Logger.debug(TAG, "isFlickRight : [" + isFlickRight + "]");
                                ScrollDirection scrollDirection = ScrollDirection.SCROLL_STOP;

                                // An offset of exactly zero means the pager is resting on a page.
                                // SCROLL_STOP makes computeAlpha return the resting alpha,
                                // whatever the flick side.
                                if (itemOffset == 0.0f) {
                                    Logger.debug(TAG, "scroll : [stop]");
                                    scrollDirection = ScrollDirection.SCROLL_STOP;
                                } else {
                                    // Compares with the position from the previous callback. Equal
                                    // positions with a non-zero offset leave the direction at
                                    // SCROLL_STOP.
                                    if (scrollPositionNow > scrollPosition) {
                                        Logger.debug(TAG, "scroll : [right]");
                                        scrollDirection = ScrollDirection.SCROLL_RIGHT;
                                    } else if (scrollPositionNow < scrollPosition) {
                                        Logger.debug(TAG, "scroll : [left]");
                                        scrollDirection = ScrollDirection.SCROLL_LEFT;
                                    }
                                }
                                setDimColorFilters(itemOffset, scrollDirection, isFlickRight);
                            }
                        }
                        super.onPageScrolled(positionItem, itemOffset, itemOffsetPixels);
                        // Stored only after the loop, so the comparison above always sees the
                        // value from the previous callback.
                        scrollPosition = scrollPositionNow;
                    }
                });
    }

    /**
     * Removes the touch listener and the adapter from the pager and tells the adapter to stop
     * observing. The listeners and observers registered elsewhere are released in onDetach and
     * onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(TAG, "onDestroyView");

        horizontalViewPager.getChildAt(0).setOnTouchListener(null);
        horizontalViewPager.setAdapter(null);
        // Resource release
        horizontalAdapter.stopObserving();
    }

    /**
     * Reads the private fields mRecyclerView of ViewPager2 and mTouchSlop of RecyclerView through
     * reflection and triples the slop. For example, a slop of 8 pixels becomes 24, so a finger
     * must travel three times farther before the pager starts dragging. If either field cannot be
     * found or accessed, the stack trace is printed and the slop stays at its default.
     */
    public final void adjustFlingSensitivity() {
        try {
            final Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            final RecyclerView recyclerView = (RecyclerView) field.get(horizontalViewPager);
            final Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlop *= 3;
            touchSlopField.set(recyclerView, touchSlop);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends any running text animation so the guide views hold their final values, unregisters the
     * indicator's data observer, and drops the activity and context references. reset and the
     * overlay builders depend on these fields and cannot work after this.
     */
    @Override
    public void onDetach() {
        Logger.debug(TAG, "onDetach");
        super.onDetach();

        if (animatorSet.isRunning()) {
            animatorSet.end();
        }

        horizontalAdapter.unregisterAdapterDataObserver(dataObserver);

        activity = null;
        context = null;
    }

    /**
     * Same as the scrollable version, but the description holds only the candidate's display name,
     * without the group title.
     */
    public final void setSelectionScreenReader(ImageView imageView, GroupSelection selection) {
        setScrollableSelectionScreenReader(imageView, selection, false);
    }

    /**
     * Only groups of type CHANGE_CANDIDATE_BY_SCROLL make the view focusable for the screen
     * reader; for any other type the view is hidden from accessibility. With isNeedTitle, a title
     * "Hands" and a display name "Blue" give "Hands. Blue". An out-of-range candidate index or any
     * exception is only logged, and the view is left as it was.
     */
    public final void setScrollableSelectionScreenReader(ImageView imageView, GroupSelection selection, boolean isNeedTitle) {
        if (imageView == null) {
            Logger.error(TAG, "setScrollableSelectionScreenReader: imageView is null!");
            return;
        }
        if (selection == null) {
            Logger.error(TAG, "setScrollableSelectionScreenReader: groupSelection is null!");
            return;
        }

        GroupSelection.SelectionActionType selectionActionType = selection.getActionType();
        if (selectionActionType != GroupSelection.SelectionActionType.CHANGE_CANDIDATE_BY_SCROLL) {
            Logger.debug(TAG, "setScrollableSelectionScreenReader: selection action type = [" + selectionActionType + "]");
            imageView.setScreenReaderFocusable(false);
            imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            return;
        }

        ISelection existSelection = selection.getSelection();
        if (existSelection == null) {
            Logger.error(TAG, "setScrollableSelectionScreenReader: selection is null!");
            return;
        }

        try {
            if (existSelection.getSelectedCandidate() < existSelection.getCandidates().size()) {
                CandidateItem selectedCandidate = existSelection.getCandidates().get(existSelection.getSelectedCandidate());
                String targetDisplayName = selectedCandidate.getDisplayName();
                Logger.debug(TAG, "setScrollableSelectionScreenReader: displayName = [" + targetDisplayName + "], isTitleRequired = [" + isNeedTitle + "], title = [" + selection.getTitle() + "]");

                ViewCompat.setAccessibilityDelegate(imageView, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
                        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                        // Clearing the class name leaves the node with no widget type, so only the
                        // content description is spoken.
                        nodeInfo.setClassName(null);
                    }
                });

                String imageDescription = targetDisplayName;
                if (isNeedTitle) {
                    imageDescription = selection.getTitle() + ". " + targetDisplayName;
                }

                imageView.setScreenReaderFocusable(true);
                imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                // The assertive live region together with announceForAccessibility makes the new
                // candidate name spoken right away when it changes, not just when the view gains
                // focus.
                imageView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
                imageView.setContentDescription(imageDescription);
                imageView.announceForAccessibility(imageDescription);
            } else {
                Logger.error(TAG, "setScrollableSelectionScreenReader: getSelectedCandidate = [" + existSelection.getSelectedCandidate() + "], getCandidates size = [" + existSelection.getCandidates().size() + "]");
            }
        } catch (Exception e) {
            Logger.error(TAG, "setScrollableSelectionScreenReader: e.getMessage = [" + e.getMessage() + "]");
        }
    }

    /**
     * Installs a listener on the pager's inner RecyclerView that always returns false, so the
     * pager still handles every event itself. Downs, ups and mostly vertical moves are also
     * forwarded to the vertical list, letting one gesture drive either scroller. Must run after
     * setupViewPager and setupVerticalList.
     */
    public final void setupTouchListener() {
        horizontalViewPager.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.debug(TAG, "onTouch : " + event.getAction());

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The edge zone is the leftmost 15 percent: with screenWidth 360, a down
                        // at rawX 54 or less qualifies.
                        if (event.getRawX() <= screenWidth * 0.15) {
                            edgeSwipeStartEvent = MotionEvent.obtain(event);
                            Logger.debug(TAG, "onTouch: get a horizontalViewPreviousMotionEvent for edge swipe");
                        }
                        touchDownEvent = MotionEvent.obtain(event);
                        // Forwarding the down lets the vertical list start tracking in case the
                        // gesture turns out to be vertical.
                        verticalRecyclerView.dispatchTouchEvent(event);
                        touchDownTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long actionTimeDiff = System.currentTimeMillis() - touchDownTime;

                        if (edgeSwipeStartEvent != null && edgeSwipeStartEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            // An edge swipe must move right by at least 20 percent of the width,
                            // which is 72 pixels on a 360-pixel screen; only then is
                            // presenter.onDismiss called. Either way the recorded edge event is
                            // cleared.
                            if (event.getRawX() - edgeSwipeStartEvent.getRawX() >= screenWidth * 0.2) {
                                Logger.debug(TAG, "onTouch: [EDGE SWIPE] dismiss view");
                                presenter.onDismiss();
                            } else {
                                Logger.debug(TAG, "onTouch: diff was smaller than edge swipe threshold");
                            }
                            edgeSwipeStartEvent = null;

                        } else if (actionTimeDiff < 300) {
                            float diffX = event.getRawX() - touchDownEvent.getRawX();
                            float diffY = event.getRawY() - touchDownEvent.getRawY();
                            Logger.debug(TAG, "onTouch: actionTimeDiff : " + actionTimeDiff);
                            if (Math.abs(diffX) < 10 && Math.abs(diffY) < 10 && !isDragging) {
                                Logger.debug(TAG, "onTouch: Single Tap : " + touchDownEvent.getRawX() + " / " + touchDownEvent.getRawY());
                                verticalRecyclerView.smoothScrollToPosition(selectedItemIndex + 1);
                                verticalRecyclerView.requestFocus();
                            } else {
                                Logger.debug(TAG, "onTouch: dismiss Single Tap");
                            }
                        } else{
                            Logger.debug(TAG, "onTouch: no condition matched : time diff = " + actionTimeDiff);
                        }

                        // The up event is forwarded in every branch, so the vertical list always
                        // sees its gesture end.
                        verticalRecyclerView.dispatchTouchEvent(event);
                        touchDownEvent = null;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (touchDownEvent == null) {
                            break;
                        }
                        float diffX = Math.abs(event.getRawX() - touchDownEvent.getRawX());
                        float diffY = Math.abs(event.getRawY() - touchDownEvent.getRawY());

                        // Moves whose vertical distance is at least the horizontal one go to the
                        // vertical list. For example, dx 5 with dy 12 is forwarded, dx 12 with dy
                        // 5 is not, and a tie is forwarded.
                        if (diffY >= diffX) {
                            Logger.debug(TAG, "onTouch: dispatch touch event to vertical view");
                            verticalRecyclerView.dispatchTouchEvent(event);
                        }
                        break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Wires the vertical list to selection changes and rotary input. It is called from
     * setupVerticalList once the layout manager is set.
     */
    public final void setupScrollListeners() {
        verticalRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        Logger.debug(TAG,
                                "onScrollStateChanged :: state = "
                                        + newState
                                        + " / cur position = "
                                        + selectedItemIndex);

                        scrollState = newState;
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // When the list is idle after snapping, the first visible position is
                            // taken as the chosen candidate, and applySelectionChange runs only if
                            // it differs from the current index.
                            int nowPosition = verticalLayoutManager.findFirstVisibleItemPosition();
                            if (selectedItemIndex != nowPosition) {
                                selectedItemIndex = nowPosition;
                                Logger.debug(TAG, "onScrollStateChanged: current item # = " + nowPosition);
                                applySelectionChange();
                            }
                            hostState.getRootWidget().invalidate();
                        }
                        if (isColorChipVisible()) {
                            // The offset is taken to be on an item boundary when it divides evenly
                            // by the screen height. For example, an offset of 720 with a height of
                            // 360 gives true, and 700 gives false.
                            boolean isItemMargin = (verticalRecyclerView.computeVerticalScrollOffset() % screenHeight == 0);
                            colorChip.onScrollStateChanged(newState, isItemMargin);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        int nowPosition = verticalLayoutManager.findFirstVisibleItemPosition();
                        Logger.error(TAG, "onScrolled : dy =" + dy + " / pos =" + nowPosition);
                        float totalScrollY = verticalRecyclerView.computeVerticalScrollOffset();
                        verticalScrollAccumulator = verticalScrollAccumulator + dy;

                        // While settling, the selection is applied as soon as the first visible
                        // position changes. The later idle callback then finds the same index and
                        // does not apply it a second time.
                        if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && selectedItemIndex != nowPosition) {
                            verticalScrollAccumulator = 0;
                            selectedItemIndex = nowPosition;

                            Logger.error(TAG, "onScrolled: current item # = " + nowPosition + " / " + 0.0f);
                            applySelectionChange();
                        }
                        // This local value shadows the field of the same name and is dy as a
                        // fraction of the screen height. For example, dy 36 on a 360-pixel height
                        // gives 0.1, which is passed to the color chip.
                        float scrollPosition = (float) dy / screenHeight;
                        boolean isItemMargin = (verticalRecyclerView.computeVerticalScrollOffset() % screenHeight == 0);
                        if (isColorChipVisible()) {
                            colorChip.onRotaryScroll(nowPosition, scrollPosition, totalScrollY, scrollState, isItemMargin);
                        }
                    }
                });

        verticalRecyclerView.setOnGenericMotionListener(
                new View.OnGenericMotionListener() {
                    @Override
                    public boolean onGenericMotion(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_SCROLL:
                                {
                                    if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {

                                        // Each rotary event moves the tutorial on by one stage,
                                        // whether or not the list then scrolls.
                                        if (tutorialView != null) {
                                            Logger.debug(TAG, "change tutorial vi stage");
                                            tutorialView.nextStage();
                                        }

                                        // The sign is flipped before scaling. For example, an axis
                                        // value of -1.0 with a factor of 64 gives a delta of 64, a
                                        // step forward, while a positive axis value gives a step
                                        // back.
                                        float delta =
                                                Math.round(
                                                        -event.getAxisValue(MotionEvent.AXIS_SCROLL)
                                                                * verticalScrollFactor);
                                        Logger.debug(
                                                TAG,
                                                "event.getAxisValue(MotionEvent.AXIS_SCROLL) =  "
                                                        + event.getAxisValue(MotionEvent.AXIS_SCROLL)
                                                        + "delta = "
                                                        + delta);

                                        // At either end of the list the event is returned as
                                        // unhandled and no step is taken. Otherwise the list moves
                                        // exactly one item, however large the delta is.
                                        if ((delta < 0 && !verticalRecyclerView.canScrollVertically(-1))
                                                || (delta > 0
                                                        && !verticalRecyclerView.canScrollVertically(1))) {
                                            // Nothing can be scrolled
                                            return false;
                                        }
                                        isScrolling = true;
                                        if (delta < 0) {
                                            // Steps are measured from selectedItemIndex, not from
                                            // the on-screen position, so fast rotary turns before
                                            // the list settles all aim at the same neighbor.
                                            if (selectedItemIndex > 0) {
                                                verticalRecyclerView.smoothScrollToPosition(selectedItemIndex - 1);
                                                verticalRecyclerView.requestFocus();
                                            }
                                        } else {
                                            if (selectedItemIndex
                                                    < (verticalRecyclerView.getAdapter().getItemCount() - 1)) {
                                                verticalRecyclerView.smoothScrollToPosition(selectedItemIndex + 1);
                                                verticalRecyclerView.requestFocus();
                                            }
                                        }
                                    }

                                    // Every other generic motion event is reported as handled,
                                    // including scroll events that do not come from the rotary
                                    // encoder.
                                    return true;
                                }
                        }
                        return true;
                    }
                });
    }

    /**
     * Must run after selectedGroup is set, because updateColorChip reads that group's color chip
     * items.
     */
    public final void bindColorChip() {
        colorChip = rootView.findViewById(ResourceIds.colorChip);
        colorChipFocus = rootView.findViewById(ResourceIds.colorChipFocus);
        updateColorChip();
    }

    /**
     * Binds the two dim layers and fills them for the current candidate, with resting filters
     * applied.
     */
    public final void bindDimViews() {
        dimBgView = rootView.findViewById(ResourceIds.dimBgView);
        dimItemView = rootView.findViewById(ResourceIds.dimItemView);
        refreshDimViews(true);
    }

    public final void bindGuideText() {
        textLinearLayout = rootView.findViewById(ResourceIds.text_linear_layout);
        guideText = rootView.findViewById(ResourceIds.guidetext);
        guideTextPrev = rootView.findViewById(ResourceIds.guidetext_prev);
        // The previous-text view starts transparent and only becomes visible while a guide text
        // animation plays.
        guideTextPrev.setAlpha(0.0f);
        final LayoutTransition transition = new LayoutTransition();
        transition.setDuration(270);
        // The CHANGING transition animates size changes of the text row over 270 milliseconds when
        // a new title has a different length.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        textLinearLayout.setLayoutTransition(transition);
        setGuideText(selectedGroup.getTitle());
    }

    /**
     * The indicator starts with one addDot call per adapter item. The observer below then calls
     * addDot once per insertion and removeDot once per removal, whatever itemCount is. The count
     * stays in step only because syncAdapterItems changes one position per step.
     */
    public final void setupIndicator() {
        pageIndicator = rootView.findViewById(ResourceIds.layoutHIndicator);
        pageIndicator.setType(SeslwIndicator.LayoutType.LINEAR);

        // Seeds one dot per adapter item, so setupViewPager must have created the adapter first.
        for (int i = 0; i < horizontalAdapter.getItemCount(); ++i) {
            pageIndicator.addDot();
        }
        pageIndicator.updateRotation();
        // Selects the first dot, to match selectedGroupIndex, which onCreateView sets to 0.
        setIndicatorPosition(0);

        dataObserver =
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int startPosition, int itemCount) {
                        Logger.debug(TAG, "onItemRangeInserted : " + itemCount);
                        pageIndicator.addDot();
                    }

                    @Override
                    public void onItemRangeRemoved(int startPosition, int itemCount) {
                        Logger.debug(TAG, "onItemRangeRemoved : " + itemCount);
                        pageIndicator.removeDot();
                    }
                };
        horizontalAdapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The order matters: the groups are filtered first, then the current group's index is looked
     * up in the filtered list, and only then is the adapter built from that list.
     */
    public final void setupViewPager() {
        horizontalViewPager = rootView.findViewById(ResourceIds.hItemView);
        removeDuplicateGroups();
        updateSelectedGroupIndex();
        horizontalAdapter = new SelectionAdapter(context, groupSelections);
        horizontalViewPager.setAdapter(horizontalAdapter);
        adjustFlingSensitivity();
    }

    /**
     * The tutorial appears only while the stored flag says it has not been completed. Its finish
     * handler in showTutorial stores the flag.
     */
    public final void setupTutorial() {
        tutorialHelper = new TutorialHelper(context);
        tutorialHelper.load();
        boolean tutorialDone = tutorialHelper.isTutorialDone();
        Logger.debug(TAG, "tutorial check val = " + tutorialDone);
        if (!tutorialDone) {
            showTutorial();
        }
    }

    /**
     * Must run after selectedGroup and selectedItem are set and after the groups are filtered. It
     * starts with the adapter of group 0, matching onCreateView's starting index.
     */
    public final void setupVerticalList() {
        verticalRecyclerView = rootView.findViewById(ResourceIds.vItemView);
        verticalRecyclerView.setScrollbarFadingEnabled(false);
        verticalScrollFactor = ViewConfiguration.get(context).getScaledVerticalScrollFactor();

        rebuildCandidateAdapters();
        // Needs at least one group; the adapter at index 0 belongs to the first entry of
        // groupSelections.
        verticalRecyclerView.setAdapter(candidateAdapters.get(0));
        verticalRecyclerView.requestFocus();

        verticalLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        // PagerSnapHelper makes every fling or drag come to rest on exactly one item, which the
        // idle handler then reads as the chosen candidate.
        final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(verticalRecyclerView);

        verticalRecyclerView.setLayoutManager(verticalLayoutManager);
        // The list opens at the candidate that is already saved in the selection, not at the top.
        selectedItemIndex = selectedItem.getSelectedCandidate();
        verticalLayoutManager.scrollToPosition(selectedItemIndex);
        setupScrollListeners();
    }

    /**
     * Screen-reader focus is turned off for the guide text, dim layer and overlays while the
     * tutorial covers them. It comes back when the tutorial finishes, or when a touch arrives
     * after the tutorial has reached its done state.
     */
    public void showTutorial() {
        Logger.debug(TAG, "showTutorialView started");
        updateScreenReaderFocusable(false);
        tutorialView = rootView.findViewById(ResourceIds.tutorialView);
        tutorialView.start();
        tutorialView.setVisibility(View.VISIBLE);
        tutorialView.setOnTutorialFinished(() -> {
            verticalRecyclerView.requestFocus();
            updateScreenReaderFocusable(true);
            tutorialHelper.setTutorialDone(true);
        });
        tutorialView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.debug(TAG, "tutorial view touched");
                if (tutorialView.getViState() == TutorialView.ViState.TUTORIAL_VI_DONE) {
                    Logger.debug(TAG, "tutorial view need to be removed");
                    tutorialView.setVisibility(View.GONE);
                    updateScreenReaderFocusable(true);
                }
                return false;
            }
        });
    }

    /**
     * Builds a new AnimatorSet in which the previous text slides out and fades while the current
     * text slides in and fades in after a 25 millisecond delay. With a translation of 20 pixels
     * and a rightward flick, the previous text goes from 0 to -20 and the current text from 20 to
     * 0; otherwise both directions are mirrored.
     */
    public final void prepareTextAnimation(boolean isFlickRight) {
        int translate_px =
                (int) getResources().getDimension(DimenResIds.text_translation);

        textLinearLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int inValueOfPrev = 0;
        int outValueOfPriv = translate_px;
        int inValueOfCurr = -translate_px;
        int outValueOfCurr = 0;

        if (isFlickRight) {
            outValueOfPriv = -translate_px;
            inValueOfCurr = translate_px;
        }

        PathInterpolator pathInterpolator =
                new PathInterpolator(
                        0.17f,
                        0.17f,
                        0.83f,
                        0.83f);

        ObjectAnimator OLOut =
                ObjectAnimator.ofFloat(
                        guideTextPrev, "translationX", new float[] {inValueOfPrev, outValueOfPriv});
        ObjectAnimator ALOut =
                ObjectAnimator.ofFloat(guideTextPrev, "alpha", new float[] {1, 0});
        OLOut.setDuration(200);
        ALOut.setDuration(200);

        ObjectAnimator OLIn =
                ObjectAnimator.ofFloat(
                        guideText, "translationX", new float[] {inValueOfCurr, outValueOfCurr});
        ObjectAnimator ALIn =
                ObjectAnimator.ofFloat(guideText, "alpha", new float[] {0, 1});
        OLIn.setStartDelay(25);
        ALIn.setStartDelay(25);
        OLIn.setDuration(200);
        ALIn.setDuration(200);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(OLIn, ALIn, OLOut, ALOut);
        animatorSet.setInterpolator(pathInterpolator);
        // AnimatorSet.setDuration applies to all child animators, so each of the four runs for 270
        // milliseconds instead of their own 200. The 25 millisecond start delays are kept.
        animatorSet.setDuration(270);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the same view model instance is shared with other fragments
        // of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ObtaliaSharedViewModel.class);

        executor = Executors.newSingleThreadExecutor();
        // Reading the setting and registering the observer happen on the executor's thread.
        // context is available here because onAttach runs before onCreate.
        executor.execute(() -> {
            synchronized (lock) {
                // If onDestroy has already cleared the executor, the task returns without
                // registering an observer that nothing would later remove.
                if (executor == null) {
                    return;
                }
                vibrationOn = isHapticFeedbackEnabled(context);
                Logger.info(TAG, "isVibrationOn:" + vibrationOn);
                registerSettingsObserver();
            }
        });

        initAccessibilityManager(context);
    }

    /**
     * Holding the lock and checking the flag make repeated calls harmless: only the first call
     * after a registration unregisters.
     */
    public final void unregisterSettingsObserver() {
        synchronized (lock) {
            if (observerRegistered) {
                observerRegistered = false;
                context.getContentResolver().unregisterContentObserver(contentObserver);
            }
        }
    }

    /**
     * Does nothing when there are fewer than two groups. Otherwise it refills groupSelections in
     * place from the original list, minus the groups that findHiddenGroupIds reports; the search
     * starts at index 1, so the first group is never hidden.
     */
    public final void removeDuplicateGroups() {

        if (originalGroupSelections.size() > 1) {

            ArrayList<String> hiddenGroupIds = findHiddenGroupIds(1);
            ArrayList<GroupSelection> availableGroupSelection = new ArrayList<>(originalGroupSelections);

            if (hiddenGroupIds.size() > 0) {
                for (int i = 0; i < availableGroupSelection.size(); ++i) {
                    for (int j = 0; j < hiddenGroupIds.size(); j++) {
                        if (availableGroupSelection.get(i).getId().equals(hiddenGroupIds.get(j))) {
                            Logger.error(TAG, "Remove group selection  : " + i + " / " + hiddenGroupIds.get(j));
                            availableGroupSelection.remove(i);
                        }
                    }
                }
            }
            groupSelections.clear();
            groupSelections.addAll(availableGroupSelection);
        }
    }

    /**
     * Rebuilds the overlay views for the selected group's current candidates. Candidates whose
     * isEnabled() is false get no view.
     */
    public final void refreshCandidates() {
        ArrayList<ISelection> selections = selectedGroup.getSelections();

        // Removes the old overlay views before new ones are built for the current candidates.
        candidateDetailFrame.removeAllViews();
        for (int index = 0; index < selections.size(); ++index) {
            // get rect
            ISelection selection = selections.get(index);
            // Each selection in the group adds at most one view, for its currently selected
            // candidate.
            CandidateItem candidate =
                    selection.getCandidates().get(selection.getSelectedCandidate());

            if (!candidate.isEnabled()) {
                continue;
            }

            Rect rect = new Rect();
            // Dimension-resource positions take precedence; the selection's own bounds are
            // converted only when there is no dp info.
            if (selection.getDpInfo() != null) {
                rect = getDpRect(selection, candidate);
            } else {
                rect = getPixelRect(selection, candidate);
            }

            ImageView candidateImageView = new ImageView(context);
            candidateImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            candidateImageView.setX(rect.left);
            candidateImageView.setY(rect.top);
            candidateImageView.setMinimumWidth(rect.width());
            candidateImageView.setMinimumHeight(rect.height());
            candidateImageView.setMaxWidth(rect.width());
            candidateImageView.setMaxHeight(rect.height());
            Bitmap bitmap = candidate.loadBitmap(context);
            candidateImageView.setImageBitmap(
                    Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), false));
            // The three tags carry the ids that onCandidateClicked reads back and reports through
            // the callback.
            candidateImageView.setTag(ResourceIds.groupSelection, selectedGroup.getId());
            candidateImageView.setTag(ResourceIds.selection, selection.getId());
            candidateImageView.setTag(ResourceIds.candidate, candidate.getId());
            candidateImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // replaced in updateClickListeners()

                }
            });
            // Every down, move and up is forwarded to the pager, so a swipe that starts on an
            // overlay still turns the page. A release within 10 pixels on each axis also counts as
            // a tap, with no time limit, unlike the pager's tap rule.
            candidateImageView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    candidateTouchDownEvent = MotionEvent.obtain(event);
                                    candidateTouchTime = System.currentTimeMillis();
                                    horizontalViewPager.dispatchTouchEvent(event);
                                    break;
                                }
                                case MotionEvent.ACTION_UP: {
                                    float diffX = event.getRawX() - candidateTouchDownEvent.getRawX();
                                    float diffY = event.getRawY() - candidateTouchDownEvent.getRawY();

                                    if (Math.abs(diffX) < 10 && Math.abs(diffY) < 10) {
                                        Logger.debug(TAG, "candidate framelayout : " + diffX + " / " + diffY);
                                        Logger.debug(TAG, "candidate framelayout Tap (X/Y): " + candidateTouchDownEvent.getRawX() + " / " + candidateTouchDownEvent.getRawY());
                                        onCandidateClicked(v);
                                    }

                                    horizontalViewPager.dispatchTouchEvent(event);
                                    // The pager's touchDownEvent is cleared here;
                                    // candidateTouchDownEvent keeps its copy until the next down
                                    // replaces it.
                                    touchDownEvent = null;
                                    break;
                                }
                                case MotionEvent.ACTION_MOVE: {
                                    horizontalViewPager.dispatchTouchEvent(event);
                                    break;
                                }
                            }
                            return false;
                        }
                    });
            //set describe info
            String candidateDescription = candidateDescriptions.get(candidate.getId());
            // A candidate without a stored description still gets the delegate, with a null
            // description.
            applyCandidateDescription(candidateImageView, candidateDescription);
            candidateImageMap.put(candidate.getId(), candidateImageView);
            candidateDetailFrame.addView(candidateImageView);
        }

        // The newly created views get their real click listeners here, based on the current
        // accessibility state.
        updateClickListeners();
    }

    /**
     * Gives every view in candidateImageMap a new ConditionalClickListener built with the current
     * enabled flag. It runs after every overlay rebuild and on each accessibility state change.
     */
    public final void updateClickListeners() {
        if (accessibilityManager != null) {
            Logger.warn(TAG, "updateClickListener: accessibility manager isEnabled = [" + accessibilityManager.isEnabled() + "]");
            boolean isTalkBackActive = accessibilityManager.isEnabled();
            candidateImageMap.forEach((candidateId, imageView) -> {
                if (imageView != null) {
                    imageView.setOnClickListener(new ConditionalClickListener(this, isTalkBackActive));
                } else {
                    Logger.error(TAG, "updateScreenReaderFocusable: candidateImageMap value is null! key = [" + candidateId + "]");
                }
            });
        } else {
            Logger.error(TAG, "updateClickListener: accessibilityManager is null!");
        }
    }

    /**
     * Shows the chip only when the group has at least one color item, clearing the old items first
     * and selecting the index of the group's selected candidate. INVISIBLE keeps the chip's layout
     * space when there are no items.
     */
    public final void updateColorChip() {
        ArrayList<ColorChipItem> items = selectedGroup.getColorChipItems();
        int selectedIndex = selectedGroup.getSelection().getSelectedCandidate();
        if (items != null && items.size() > 0) {
            colorChip.unsetItems();
            colorChip.setVisibility(View.VISIBLE);
            colorChipFocus.setVisibility(View.VISIBLE);
            colorChip.setItems(items, selectedIndex);
            colorChip.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE, true);
        } else {
            colorChip.setVisibility(View.INVISIBLE);
            colorChipFocus.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Searches the filtered list for the current group's id. For example, ids [a, c] with c
     * selected give 1, while a selected group b that has just been hidden gives the fallback 0.
     */
    public final void updateSelectedGroupIndex() {
        String selectedGroupId = selectedGroup.getId();
        int selectedIndex = 0;

        // get real group selection index
        for (int i = 0; i < groupSelections.size(); ++i) {
            String newlyBindGroupId = groupSelections.get(i).getId();
            if (newlyBindGroupId.equals(selectedGroupId)) {
                selectedIndex = i;
                break;
            }
        }

        selectedGroupIndex = selectedIndex;
    }

    public final void setGuideText(String text) {
        guideText.setText(text);
    }

    /**
     * Does nothing when the text is unchanged. A running animation is ended first so both views
     * are at their final values before the texts are swapped and a new set is prepared.
     */
    public final void animateGuideText(String nextGuideText, boolean isFlickRight) {
        String currentGuidetext = guideText.getText().toString();
        if (!currentGuidetext.equals(nextGuideText)) {
            if (animatorSet.isRunning()) {
                animatorSet.end();
            }
            guideTextPrev.setText(currentGuidetext);
            guideText.setText(nextGuideText);
            prepareTextAnimation(isFlickRight);
            animatorSet.start();
        }
    }

    /**
     * Brings the adapter to the filtered list in two passes over a snapshot clone of its items.
     * Each removal or insertion sends its own notify call, which the indicator's observer turns
     * into one removed or added dot.
     */
    public final void syncAdapterItems() {
        // update items
        ArrayList<GroupSelection> syncItems = (ArrayList<GroupSelection>) horizontalAdapter.getItems().clone();

        // Removals go from the last index down, so earlier indices stay valid. For example,
        // adapter [a, b, c, d] with list [a, c] removes index 3 (d) and then index 1 (b).
        for (int i = syncItems.size() - 1; i >= 0; --i) {
            boolean found = false;
            for (int j = 0; j < groupSelections.size(); j++) {
                if (syncItems.get(i).getId().equals(groupSelections.get(j).getId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Logger.debug(TAG, "remove adapter item : " + i + " / " + syncItems.get(i).getId());
                horizontalAdapter.removeItem(i);
                horizontalAdapter.notifyItemRemoved(i);
                horizontalAdapter.notifyDataSetChanged();
            }
        }

        // Inserts each missing group at its index in the filtered list. For example, list [a, b,
        // c] with adapter [a, c] inserts b at 1; presence is checked against the snapshot taken
        // before removals.
        for (int i = 0; i < groupSelections.size(); ++i) {
            boolean found = false;
            for (int j = 0; j < syncItems.size(); ++j) {
                if (groupSelections.get(i).getId().equals(syncItems.get(j).getId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Logger.debug(TAG, "Add adapter item : " + i + " / " + groupSelections.get(i).getId());
                horizontalAdapter.addItem(i, groupSelections.get(i));
                horizontalAdapter.notifyItemInserted(i);
                horizontalAdapter.notifyDataSetChanged();
            }
        }
    }

    /*************************************************************************************
     *
     * @param isFocusable True : Can focus false : Cannot focus
     */
    public void updateScreenReaderFocusable(boolean isFocusable) {
        // Switches the guide text, the dim layer and every overlay view together, so the tutorial
        // can hide them all and bring them all back in one call.
        Logger.debug(TAG, "updateScreenReaderFocusable: isFocusable = [" + isFocusable + "]");
        if (guideText != null) {
            guideText.setScreenReaderFocusable(isFocusable);
            guideText.setImportantForAccessibility(isFocusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            Logger.error(TAG, "updateScreenReaderFocusable: guideText is null!");
        }

        // The dim layer is changed only for scroll-type groups, the same condition under which
        // setScrollableSelectionScreenReader makes it focusable.
        if (selectedGroup != null && selectedGroup.getActionType() == GroupSelection.SelectionActionType.CHANGE_CANDIDATE_BY_SCROLL) {
            if (dimBgView != null) {
                dimBgView.setScreenReaderFocusable(isFocusable);
                dimBgView.setImportantForAccessibility(isFocusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                Logger.error(TAG, "updateScreenReaderFocusable: dimBg is null!");
            }
        }

        if (candidateImageMap != null) {
            candidateImageMap.forEach((candidateId, imageView) -> {
                if (imageView != null) {
                    imageView.setScreenReaderFocusable(isFocusable);
                    imageView.setImportantForAccessibility(isFocusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    Logger.error(TAG, "updateScreenReaderFocusable: candidateImageMap value is null! key = [" + candidateId + "]");
                }
            });
        } else {
            Logger.error(TAG, "updateScreenReaderFocusable: candidateImageMap is null!");
        }
    }

    /**
     * The description is captured when the delegate is created and applied each time the node info
     * is built. A later change therefore needs a new delegate, which setCandidateDescription
     * installs.
     */
    public final void applyCandidateDescription(View view, String description) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(null);
                info.setContentDescription(description);
                info.setScreenReaderFocusable(true);
            }
        });
    }

    public final void applySelectionChange() {
        // The previous candidate must be read before setSelectedCandidate overwrites the index, so
        // that old and new effects can be compared.
        CandidateItem previousCandidate = selectedItem.getCandidates().get(selectedItem.getSelectedCandidate());
        CandidateItem newCandidate = selectedItem.getCandidates().get(selectedItemIndex);

        setGuideText(selectedGroup.getTitle());
        selectedItem.setSelectedCandidate(selectedItemIndex);

        // findEffectItem returns null when nothing matches, so two candidates that both lack an
        // effect compare equal and cause no refresh.
        EffectItem nextDimE = findEffectItem(selectedGroup.getDimEffects(), selectedItem.getId(), newCandidate.getId());
        EffectItem nextBGE = findEffectItem(selectedGroup.getBgEffects(), selectedItem.getId(), newCandidate.getId());
        EffectItem nextItemE = findEffectItem(selectedGroup.getItemEffects(), selectedItem.getId(), newCandidate.getId());

        // Compare dim color effect
        EffectItem currentDimE =
                findEffectItem(selectedGroup.getDimEffects(), selectedItem.getId(), previousCandidate.getId());
        EffectItem currentBGE =
                findEffectItem(selectedGroup.getBgEffects(), selectedItem.getId(), previousCandidate.getId());
        EffectItem currentItemE =
                findEffectItem(selectedGroup.getItemEffects(), selectedItem.getId(), previousCandidate.getId());

        // A reference comparison is enough, because both lookups return elements of the same
        // effect lists. Any change in dim, background or item effect reloads both layers.
        if (nextDimE != currentDimE || nextBGE != currentBGE || nextItemE != currentItemE) {
            refreshDimViews(true);
        }

        presenter.onSuccess(selectedGroup.getId(), selectedItem.getId(), newCandidate.getId());
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItem.getId(), newCandidate.getId());
        }
        // A new candidate can meet or break another group's dependency, so the groups are filtered
        // again, the current group's index is found again, and the pager adapter is synchronized,
        // in that order.
        removeDuplicateGroups();
        updateSelectedGroupIndex();
        syncAdapterItems();

        setSelectionScreenReader(dimBgView, selectedGroup);
        // Skipped while a rotary step is in progress, because isScrolling is only cleared after
        // this call.
        vibrate(false, 32);
        // The overlays are rebuilt last, so they show the candidate that has just been saved.
        refreshCandidates();
        if (isScrolling) {
            isScrolling = false;
        }
    }

    public final boolean isColorChipVisible() {
        return colorChip.getVisibility() == View.VISIBLE;
    }

    /**
     * Uses the group's default background and item effects for both color and alpha, not the
     * effect of the current candidate. Each layer is multiplied by its color with the alpha
     * computed for the current page offset.
     */
    public final void setDimColorFilters(
            float itemOffset,
            ScrollDirection scrollDirection,
            boolean isFlickRight) {
        dimBgView.setColorFilter(
                Color.argb(
                        computeAlpha(selectedGroup.getDefaultBgEffect(), itemOffset, scrollDirection, isFlickRight),
                        Color.red(selectedGroup.getDefaultBgEffect().getColor()),
                        Color.green(selectedGroup.getDefaultBgEffect().getColor()),
                        Color.blue(selectedGroup.getDefaultBgEffect().getColor())),
                PorterDuff.Mode.MULTIPLY);

        dimItemView.setColorFilter(
                Color.argb(
                        computeAlpha(selectedGroup.getDefaultItemEffect(), itemOffset, scrollDirection, isFlickRight),
                        Color.red(selectedGroup.getDefaultItemEffect().getColor()),
                        Color.green(selectedGroup.getDefaultItemEffect().getColor()),
                        Color.blue(selectedGroup.getDefaultItemEffect().getColor())),
                PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Takes the candidates of each group's first selection. Groups of type
     * CHANGE_CANDIDATE_BY_TOUCH get a one-item adapter, so five candidates still give a list that
     * cannot scroll.
     */
    public final void rebuildCandidateAdapters() {
        candidateAdapters.clear();

        for (GroupSelection groupSelection : groupSelections) {
            ArrayList<CandidateItem> items =
                    groupSelection.getSelections().get(0).getCandidates();

            if (groupSelection.getActionType()
                    == GroupSelection.SelectionActionType.CHANGE_CANDIDATE_BY_TOUCH) {
                candidateAdapters.add(new CandidateAdapter(Arrays.asList(items.get(0))));
            } else {
                candidateAdapters.add(new CandidateAdapter(items));
            }
        }
    }

    /**
     * Posts the save-and-close message before finishing the activity. It relies on activity, which
     * onDetach sets to null.
     */
    @Override
    public void reset() {
        viewModel.requestViewMessage("Response:Obtalia:CloseFragment:Save");
        activity.finish();
    }

    /**
     * Cancels the focus animation on every page view currently attached and removes its listener,
     * so no completion callback runs for a cancelled animation.
     */
    public final void cancelItemAnimations() {
        RecyclerView rv = (RecyclerView) horizontalViewPager.getChildAt(0);
        for (int i = 0, count = rv.getChildCount(); i < count; ++i) {
            final View view = rv.getChildAt(i);
            final SelectionAdapter.SelectionViewHolder holder =
                    (SelectionAdapter.SelectionViewHolder) rv.getChildViewHolder(view);
            if (holder != null && holder.focusView.getAnimation() != null) {
                Logger.debug(TAG, "getAdapterPosition: [" + i + "] " + holder.getAdapterPosition());
                holder.focusView.getAnimation().cancel();
                holder.focusView.getAnimation().setAnimationListener(null);
            }
        }
    }

    public final void changeGroupFrom(int from, int to, Boolean isReverse) {
        // The new group's saved selection decides where the vertical list opens.
        selectedGroup = groupSelections.get(to);
        selectedItem = selectedGroup.getSelection();
        CandidateItem selectedCandidate =
                selectedItem.getCandidates().get(0);
        selectedItemIndex = selectedItem.getSelectedCandidate();
        // The flick direction is passed as refreshDimViews' flag; with the resting direction used
        // there, the flag does not change the alpha.
        refreshDimViews(isReverse);
        animateGuideText(selectedGroup.getTitle(), isReverse);

        // Reports the new group and its selection with the id of the first candidate, not the
        // saved one.
        presenter.onFailure(selectedGroup.getId(), selectedItem.getId(), selectedCandidate.getId());

        // The adapters are rebuilt before indexing, so position to matches the filtered list as it
        // is now.
        rebuildCandidateAdapters();
        verticalRecyclerView.setAdapter(candidateAdapters.get(to));
        Logger.debug(TAG, "vertical view # of items changed -> " + Objects.requireNonNull(verticalRecyclerView.getAdapter()).getItemCount());
        // Touch-type groups have a one-item list, so overscroll effects are turned off for them.
        if (selectedGroup.getActionType() == GroupSelection.SelectionActionType.CHANGE_CANDIDATE_BY_TOUCH) {
            verticalRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            verticalRecyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        }
        verticalLayoutManager.scrollToPosition(selectedItemIndex);
        setIndicatorPosition(to);
        // Updated only after the indicator moves, so the page callbacks compare later positions
        // with the new group.
        selectedGroupIndex = to;

        refreshCandidates();
        updateColorChip();
    }

    /**
     * Vibrates only when the haptic setting is on and a vibrator service was found. Unless isForce
     * is set, a rotary step in progress suppresses it. The feedback type is mapped to a
     * SemVibrationEffect waveform with repeat index -1, so it plays once.
     */
    public final void vibrate(boolean isForce, int feedbackType) {
        if (!vibrationOn) {
            Logger.debug(TAG, "vibration off: return");
            return;
        }
        if (vibrator != null) {
            if (!isForce && isScrolling) {
                Logger.debug(TAG, "skip");
            } else {
                Logger.debug(TAG, "vibrated");
                VibrationEffect effect = SemVibrationEffect.semCreateWaveform(
                        SemHapticFeedbackConstants.semGetVibrationIndex(feedbackType),
                        -1,
                        SemVibrationEffect.SemMagnitudeType.TYPE_TOUCH);
                vibrator.vibrate(effect);
            }
        }
    }

    public final void registerSettingsObserver() {
        synchronized (lock) {
            if (contentObserver == null) {
                // A handler on the main looper makes onChange run on the main thread. The observer
                // is created once and reused by later registrations.
                contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        vibrationOn = isHapticFeedbackEnabled(context);
                        Logger.debug(TAG, "vibration setting changed: " + vibrationOn);
                    }
                };
            }
            // Listens only to the exact haptic setting URI, because descendant notifications are
            // turned off. The flag prevents a second registration of the same observer.
            if (!observerRegistered) {
                observerRegistered = true;
                context.getContentResolver().registerContentObserver(
                        Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED),
                        false,
                        contentObserver);
            }
        }
    }

    /**
     * Reads back the ids stored as tags in refreshCandidates and passes them to
     * presenter.onProgress.
     */
    public final void onCandidateClicked(View imageView) {
        String groupId = (String) imageView.getTag(ResourceIds.groupSelection);
        String selectionId = (String) imageView.getTag(ResourceIds.selection);
        String candidateId = (String) imageView.getTag(ResourceIds.candidate);
        presenter.onProgress(groupId, selectionId, candidateId);
    }

    /**
     * Only a stored value of 1 counts as enabled. A missing setting falls back to 0, which means
     * off.
     */
    public static boolean isHapticFeedbackEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    /**
     * The description is stored before the view lookup, so a candidate without a view yet still
     * gets it when refreshCandidates builds one.
     */
    public void setCandidateDescription(String candidateId, String description) {
        Logger.debug(TAG, "setCandidateScreenReader: candidateId = [" + candidateId + "], description = [" + description + "]");
        candidateDescriptions.put(candidateId, description);
        ImageView imageView = candidateImageMap.get(candidateId);
        if (imageView == null) {
            Logger.warn(TAG, "setCandidateScreenReader: image = null");
            return;
        }

        applyCandidateDescription(imageView, description);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup parentView,
            Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        super.onCreateView(inflater, parentView, savedInstanceState);
        // The layout is inflated without attaching it to the parent; the fragment framework
        // attaches the returned view.
        rootView = inflater.inflate(LayoutIds.obtalia_fragment, parentView, false);


        // Requires setItems to have supplied at least one group. The editor always opens on the
        // first group, with its saved selection.
        selectedGroup = groupSelections.get(0);
        selectedItem = selectedGroup.getSelection();
        Logger.debug(TAG,
                "selectedGroup = "
                        + selectedGroup
                        + ",selectedItem =  "
                        + selectedItem);

        selectedGroupIndex = 0;
        candidateDetailFrame = rootView.findViewById(ResourceIds.candidate_detail_frame);

        // The order of the setup calls matters: the indicator needs the adapter; the vertical list
        // needs the filtered groups; the overlays come before the dim layers and guide text; and
        // the tutorial comes last, because it changes accessibility on the guide text and dim
        // layer, which must be bound by then.
        setupViewPager();
        setupIndicator();
        setupPageChangeListener();
        bindColorChip();
        setupVerticalList();
        setupTouchListener();
        refreshCandidates();
        bindDimViews();
        bindGuideText();
        setupTutorial();

        return rootView;
    }

    public final void setIndicatorPosition(int nextIndex) {
        pageIndicator.animateItemSelected(nextIndex);
    }

    /**
     * Shuts down the executor and clears it, so a task that has not run yet skips registration. It
     * then removes the settings observer and the accessibility listener registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        unregisterSettingsObserver();
        if (accessibilityManager != null) {
            accessibilityManager.removeAccessibilityStateChangeListener(accessibilityListener);
        }
    }

    @Override
    public void onAttach(Context context) {
        Logger.debug(TAG, "onAttach");
        super.onAttach(context);
        this.context = context;
        // The host context must implement WatchfaceHolder; any other context makes this cast throw
        // a ClassCastException.
        WatchfaceHolder holder = (WatchfaceHolder) context;
        hostState = holder.getController();
        holder.getWatchfaceView();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Dimensions are read here, before onCreateView, because the edge-swipe and modulo tests
        // use them.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        if (context != null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        Logger.error(TAG, "w h :" + screenWidth + " / " + screenHeight);
    }

    /**
     * Reloads both layer bitmaps for the saved candidate's effects, applies the resting filters
     * through SCROLL_STOP, and refreshes the titled screen reader text. computeAlpha ignores
     * isForce for SCROLL_STOP.
     */
    public final void refreshDimViews(boolean isForce) {
        dimBgView.setImageBitmap(loadDimBitmap());
        dimItemView.setImageBitmap(loadItemBitmap());
        setDimColorFilters(0f, ScrollDirection.SCROLL_STOP, isForce);

        setScrollableSelectionScreenReader(dimBgView, selectedGroup, true);
    }

    @Override
    public void setListener(ActionCallback callback) {
        // Must be called before the view is created, because the touch, scroll and selection
        // handlers call presenter without checking it for null.
        this.presenter = callback;
    }

    /**
     * Left and right scrolling give the same results; what matters is whether the movement is
     * toward a higher page. With EFFECT_GETTING_DARKER and offset 0.25, a non-rightward flick
     * gives (1 - 0.25) * 255 = 191 and a rightward flick gives 63. EFFECT_GETTING_BRIGHTER gives 0
     * and any other effect gives 255. At rest, EFFECT_GETTING_DARKER gives 0 and anything else
     * gives 255.
     */
    public final int computeAlpha(
            EffectItem effect,
            float itemOffset,
            ScrollDirection scrollDirection,
            Boolean isFlickRight) {

        int resultAlpha = 0;

        if (scrollDirection == ScrollDirection.SCROLL_RIGHT) {
            if (!isFlickRight) {
                if (effect.getEffect() == EffectItem.Effect.EFFECT_GETTING_DARKER) {
                    resultAlpha = (int) ((1 - itemOffset) * 255f);
                } else if (effect.getEffect() == EffectItem.Effect.EFFECT_GETTING_BRIGHTER) {
                    resultAlpha = 0;
                } else {
                    resultAlpha = 255;
                }
            } else {
                if (effect.getEffect() == EffectItem.Effect.EFFECT_GETTING_DARKER) {
                    resultAlpha = (int) (itemOffset * 255f);
                } else if (effect.getEffect() == EffectItem.Effect.EFFECT_GETTING_BRIGHTER) {
                    resultAlpha = 0;
                } else {
                    resultAlpha = 255;
                }
            }

        } else if (scrollDirection == ScrollDirection.SCROLL_LEFT) {
            if (!isFlickRight) {
                if (effect.getEffect() == EffectItem.Effect.EFFECT_GETTING_DARKER) {
                    resultAlpha = (int) ((1 - itemOffset) * 255f);
                } else if (effect.getEffect() == EffectItem.Effect.EFFECT_GETTING_BRIGHTER) {
                    resultAlpha = 0;
                } else {
                    resultAlpha = 255;
                }
            } else {
                if (effect.getEffect() == EffectItem.Effect.EFFECT_GETTING_DARKER) {
                    resultAlpha = (int) (itemOffset * 255f);
                } else if (effect.getEffect() == EffectItem.Effect.EFFECT_GETTING_BRIGHTER) {
                    resultAlpha = 0;
                } else {
                    resultAlpha = 255;
                }
            }

        } else {
            if (effect.getEffect() == EffectItem.Effect.EFFECT_GETTING_DARKER) {
                resultAlpha = 0;
            } else {
                resultAlpha = 255;
            }
        }
        Logger.debug(TAG, "# resultAlpha : " + resultAlpha);
        return resultAlpha;
    }

    @Override
    public void showMessage(String groupSelectionId, String selectionId, String candidateId) {
        // Sends the candidate's label to the shared view model, or null if no group, selection or
        // candidate matches.
        viewModel.requestViewMessage(findCandidateDisplayName(groupSelectionId, selectionId, candidateId));
    }

    /**
     * Converts the dimension resources to pixels, truncating each one separately. For example, an
     * x of 20.6 and a width of 100.7 give left 20 and right 120.
     */
    public final Rect getDpRect(ISelection selection, CandidateItem candidate) {
        Rect rect = new Rect();
        ISelection.DpInfo dpInfo = selection.getDpInfo();

        rect.left = (int) getResources().getDimension(dpInfo.dpX);
        rect.right =
                ((int) getResources().getDimension(dpInfo.dpX)
                        + (int) getResources().getDimension(dpInfo.dpWidth));

        rect.top = (int) getResources().getDimension(dpInfo.dpY);
        rect.bottom =
                (int) getResources().getDimension(dpInfo.dpY)
                        + (int) getResources().getDimension(dpInfo.dpHeight);

        Logger.debug(TAG,
                "UpdateCandidateFrameLayout: candidate = [" + candidate.getDisplayName() + "], rect = ["
                        + rect + "]");
        return rect;
    }

    @Override
    public void setItems(ArrayList<GroupSelection> groupSelections) {
        Logger.debug(TAG, "loadSelection");

        // Keeps a reference to the host's list rather than a copy, so removeDuplicateGroups edits
        // the list the caller passed in.
        this.groupSelections = groupSelections;

        for (int i = 0; i < this.groupSelections.size(); ++i) {
            selectionMap.put(this.groupSelections.get(i).getId(), this.groupSelections.get(i));
        }

        // Snapshot taken before any filtering; dependency checks read from it.
        originalGroupSelections = new ArrayList<>(this.groupSelections);
    }

    /**
     * Converts a selection's bounds to screen pixels, scaling by the watch face view's width over
     * 270. With a width of 540 the scale is 2.0. When the area keeps its size, only the top-left
     * corner moves: a left of 90 becomes (90 / 360 * 270 + 45) * 2 = 225.
     */
    public final Rect getPixelRect(ISelection selection, CandidateItem candidate) {
        Rect rect;

        int watchFaceWidth = (int) getResources().getDimension(DimenResIds.watchfaceView_width);
        int watchFaceHeight = (int) getResources().getDimension(DimenResIds.watchfaceView_height);

        float scaleFactor = watchFaceWidth / 270.0f;

        Rect coordinateRect = selection.getBounds();

        if (selection.keepAreaSize()) {
            // case 1. keep size and adjust coordinate
            rect = new Rect(coordinateRect);
            rect.offsetTo(
                (int) ((coordinateRect.left / 360.0f * 270f + 45.0f) * scaleFactor),
                (int) ((coordinateRect.top  / 360.0f * 270f + 45.0f) * scaleFactor));
        } else {
            // case 2. adjust size and coordinate
            int gapX =
                    (Resources.getSystem().getDisplayMetrics().widthPixels
                                    - watchFaceWidth)
                            / 2;
            int gapY =
                    (Resources.getSystem().getDisplayMetrics().heightPixels
                                    - watchFaceHeight)
                            / 2;

            rect =
                    new Rect(
                            (int) (coordinateRect.left / 360.0f * 270f * scaleFactor) + gapX,
                            (int) (coordinateRect.top / 360.0f * 270f * scaleFactor) + gapY,
                            (int) (coordinateRect.right / 360.0f * 270f * scaleFactor) + gapX,
                            (int) (coordinateRect.bottom / 360.0f * 270f * scaleFactor) + gapY);
        }
        Logger.debug(TAG, "UpdateCandidateFrameLayout: candidate = [" + candidate.getDisplayName() + "],  dummyRect = [" + coordinateRect + "], rect = [" + rect + "], selection.keepAreaSize() = [" + selection.keepAreaSize() + "]");
        return rect;
    }

    /**
     * Returns the first effect whose selection id and candidate id both match, or null for an
     * empty list or no match.
     */
    public final EffectItem findEffectItem(
            final ArrayList<EffectItem> effects, String selectionId, String candidateId) {
        if (effects.size() > 0) {
            for (int index = 0; index < effects.size(); ++index) {
                EffectItem effect = effects.get(index);
                if (effect.getSelectionId().equals(selectionId) && effect.getCandidateId().equals(candidateId)) {
                    return effect;
                }
            }
        }
        return null;
    }

    /**
     * Falls back to the group's default background effect when the selected candidate has none.
     * The bitmap comes from the shared BitmapCache, keyed by the effect's resource ids.
     */
    public final Bitmap loadDimBitmap() {
        ISelection selection = selectedGroup.getSelection();
        CandidateItem candidate =
                selection.getCandidates().get(selection.getSelectedCandidate());
        EffectItem effectItem = findEffectItem(selectedGroup.getBgEffects(), selection.getId(), candidate.getId());
        if (effectItem == null) {
            effectItem = selectedGroup.getDefaultBgEffect();
        }
        return BitmapCache.getInstance().getBitmap(context, effectItem.getResIds());
    }

    /**
     * Same lookup as loadDimBitmap, but over the item effects, with the default item effect as the
     * fallback.
     */
    public final Bitmap loadItemBitmap() {
        ISelection selection = selectedGroup.getSelection();
        CandidateItem candidate =
                selection.getCandidates().get(selection.getSelectedCandidate());
        EffectItem effectItem = findEffectItem(selectedGroup.getItemEffects(), selection.getId(), candidate.getId());
        if (effectItem == null) {
            effectItem = selectedGroup.getDefaultItemEffect();
        }
        return BitmapCache.getInstance().getBitmap(context, effectItem.getResIds());
    }

    /**
     * The loop stops only when a group with the matching id also contains the selection, so a
     * later group with the same id is still searched. The result is the candidate's label, not its
     * display name.
     */
    public String findCandidateDisplayName(String groupSelection, String selectionId, String candidateId) {
        String targetDisplayName = null;
        CandidateItem candidate = null;

        for (GroupSelection gs : groupSelections) {
            if (gs.getId() != null && gs.getId().equals(groupSelection)) {
                ISelection s = gs.findSelection(selectionId);
                if (s != null) {
                    candidate = s.findCandidate(candidateId);
                    break;
                }
            }
        }

        if (candidate != null) {
            targetDisplayName = candidate.getLabel();
        }
        return targetDisplayName;
    }
    // 각 group의 index 이하 그룹들이 hide될 조건을 가지고 있으면 AvailabelGroupSelectionList에서 삭제
    public final ArrayList<String> findHiddenGroupIds(int index) {
        ArrayList<String> emitArray = new ArrayList<>();

        for (int i = index; i < originalGroupSelections.size(); ++i) {
            GroupSelection n = originalGroupSelections.get(i);

            for (int j = 0; j < n.getDependencies().size(); ++j)// case of one dependency
            {
                GroupSelectionRef dependency = n.getDependencies().get(j);
                // Dependencies are resolved through selectionMap, so the referenced group's
                // current choice counts even when that group is hidden itself.
                GroupSelection currentSelection = selectionMap.get(dependency.getGroupSelectionId());
                String groupSelectionId = currentSelection.getId();
                String selectionId = currentSelection.getSelection().getId();
                CandidateItem candidate =
                        currentSelection.getSelection().getCandidates().get(currentSelection.getSelection().getSelectedCandidate());
                String candidateId = candidate.getId();

                if (dependency.getGroupSelectionId().equals(groupSelectionId)
                        && dependency.getSelectionId().equals(selectionId)
                        && dependency.getCandidateId().equals(candidateId)) {
                    Logger.error(TAG, "this group selection should be hidden and add item to unAvailabelGroupSelectionList");
                    emitArray.add(n.getId());
                    break;
                }
            }
        }
        return emitArray;
    }

    /**
     * Does nothing but log when there is no context. Otherwise it subscribes to accessibility
     * state changes, so later toggles rebuild the overlay click listeners.
     */
    public final void initAccessibilityManager(Context context) {
        if (context == null) {
            Logger.error(TAG, "initAccessibilityManager: contest is null!");
            return;
        }
        accessibilityManager = context.getSystemService(AccessibilityManager.class);
        if (accessibilityManager != null) {
            accessibilityManager.addAccessibilityStateChangeListener(accessibilityListener);
            //because the ui was initialized before set click listener, so we need to initialize click listener again here.
            updateClickListeners();
        } else {
            Logger.error(TAG, "initAccessibilityManager: accessibilityManager is null!");
        }
    }
}
