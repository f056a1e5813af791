/*
 * Hosts the editor screen and drives its startup. onCreate calls setUpEditor, which postpones the
 * enter transition, requests the editor session future and attaches sessionReadyRunnable on the
 * main executor. When the session arrives, the runnable stores it and runs the subclass hooks. It
 * then calls initEditor at once if the activity is at least STARTED; otherwise it sets
 * pendingStart so that onStart does it later. initEditor builds the preview fragment and a
 * presenter, which then handles back presses and closing. The content frame becomes visible in one
 * of three ways: through the shared-element transition listener, through a 5000 ms fallback
 * message on uiHandler, or at once when the intent carries no preview bitmaps.
 */
package app.obtalia.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import c.b0.e.o0;
import c.b0.e.s0.b_2;
import c.o.j;

import com.google.common.util.concurrent.ListenableFuture;
import com.samsung.android.watch.watchface.WatchfaceView;

import app.resources2.AbstractWatchface;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.resource.AnalyticsTracker;
import app.resource.drawable.AnimationIds;
import app.resource.drawable.LayoutIds;
import app.resource.drawable.ResourceIds;
import app.resource.drawable.ObtaliaSharedViewModel;
import app.resource.drawable.ThemeResources;
import app.obtalia.selection.GroupSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Base activity for the obtalia editor. It waits for the editor session future, then builds the
 * preview fragment and presenter. The content frame is shown after a shared-element enter
 * transition, or at once when there is no preview image.
 */
public abstract class BaseEditorActivity extends FragmentActivity {
    private static final String TAG = "BaseFragmentActivity";
    public FrameLayout contentFrame;
    /**
     * Created in setUpEditor. sessionReadyRunnable reads its result, and onDestroy cancels it only
     * if it has not completed.
     */
    public ListenableFuture<c.b0.e.v0.o> editorSessionFuture = null;
    /**
     * Stays null until sessionReadyRunnable passes a session to onEditorSessionReady. getSession,
     * showPreview and getPrivateComplicationData all read it.
     */
    public c.b0.e.v0.o editorSession = null;
    /**
     * Applied to the shared-element enter transition in setUpSharedElementTransition.
     */
    public PathInterpolator interpolator = new PathInterpolator(0.4f, 0.2f, 0f, 1f);
    /**
     * Set only on API 30 and above, from the launching intent. When it is non-null, setUpEditor
     * runs onSessionPrepared and onEditorShown early, and getSession prefers it over the session's
     * id.
     */
    public String instanceId = null;
    /**
     * Built lazily by getSession and then cached for the life of the activity.
     */
    public InstanceContext session = null;
    /**
     * showPreview hands this same list object to each presenter it builds, and the presenter
     * passes it to the fragment through setItems.
     */
    public ArrayList<GroupSelection> selectionItems = new ArrayList<>();
    public ObtaliaMainFragment previewFragment;
    public ObtaliaMainPresenter presenter;
    public ObtaliaSharedViewModel viewModel;
    public WatchfaceView watchfaceView;
    /**
     * Not assigned in this class. showPreview passes it to the presenter, and onDestroy destroys
     * it when it is non-null.
     */
    public AbstractWatchface watchfaceController;
    /**
     * Exists only between onStart, which creates and registers it, and onStop, which unregisters
     * and clears it.
     */
    public BroadcastReceiver closeDialogReceiver = null;
    /**
     * Set when the session arrives before the activity is STARTED. onStart clears it and runs
     * initEditor exactly once.
     */
    public boolean pendingStart = false;
    /**
     * Both LiveData fields are assigned from the session in sessionReadyRunnable and observed with
     * this activity as lifecycle owner.
     */
    public LiveData<Map<Integer, c.b0.e.s0.h.a>> complicationPreviewData;
    public LiveData<Map<Integer, b_2>> complicationDataSourceInfoData;

    /**
     * Reuses the fragment that setUpEditor found in the content frame (for example after a
     * restore); otherwise it adds a new one. A new presenter is built on every call, and its
     * constructor registers it as the fragment's listener and pushes selectionItems to it.
     */
    public void showPreview() {
        if (this.previewFragment == null) {
            this.previewFragment = ObtaliaMainFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ResourceIds.contentFrame, this.previewFragment);
            transaction.commit();
        }
        ObtaliaMainFragment obtaliaMainFragment = this.previewFragment;
        this.presenter = new ObtaliaMainPresenter(obtaliaMainFragment,
                this.watchfaceController, this.editorSession, this.selectionItems);
    }

    /**
     * Takes the last entry of getFragments as the top fragment. If that is the preview fragment
     * and a presenter exists, back closes the editor through the presenter with a fade and
     * returns. Otherwise the back stack is popped immediately. With no fragments, the key does
     * nothing.
     */
    public final void handleBackPress() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        Fragment topFragment = null;
        if (fragmentList.size() > 0) {
            topFragment = (Fragment) fragmentList.get(fragmentList.size() - 1);
        }
        if (topFragment != null) {
            if (topFragment.equals(this.previewFragment)) {
                if (this.presenter != null) {
                    this.presenter.onBackKeyPressed();
                    overridePendingTransition(AnimationIds.fade_in, AnimationIds.fade_out);
                    return;
                }
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().popBackStackImmediate();
            transaction.commit();
            transaction.remove(topFragment);
        }
    }

    /**
     * Unlike handleBackPress, this does not check which fragment is on top and never pops the back
     * stack. It closes through the presenter whenever any fragment and a presenter exist. The
     * close-system-dialogs receiver uses it.
     */
    public final void dismissPreviewOnly() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        Fragment topFragment = null;
        if (fragmentList.size() > 0) {
            topFragment = (Fragment) fragmentList.get(fragmentList.size() - 1);
        }
        if (topFragment != null && this.presenter != null) {
            this.presenter.onBackKeyPressed();
            overridePendingTransition(AnimationIds.fade_in, AnimationIds.fade_out);
        }
    }

    /**
     * On releases below API 30, or with a null intent, instanceId keeps whatever value it already
     * had.
     */
    @SuppressLint("RestrictedApi")
    public final void readInstanceIdFromIntent(Intent intent) {
        if (Build.VERSION.SDK_INT >= 30 && intent != null) {
            c.b0.e.v0.j runtimeSelectionData = c.b0.e.v0.j.a(intent);
            this.instanceId = o0.d(runtimeSelectionData.f().a());
            Logger.error(TAG, "instanceIdFromIntent:" + this.instanceId);
        }
    }

    /**
     * Creates the context once and caches it. The id is chosen in this order: instanceId from the
     * intent, then on API 30+ the id read from editorSession, then "." as a last resort. The "."
     * result is cached too, so a call made before the session arrives fixes that id for good.
     */
    public InstanceContext getSession() {
        if (this.session == null) {
            if (this.instanceId != null) {
                this.session = new InstanceContext(this, this.instanceId, DisplayMode.CUSTOMIZATION);
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    if (this.editorSession != null) {
                        this.session = new InstanceContext(this, this.editorSession.p().a(), DisplayMode.CUSTOMIZATION);
                        return this.session;
                    }
                }
                this.session = new InstanceContext(this, ".", DisplayMode.CUSTOMIZATION);
            }
        }
        return this.session;
    }

    public void onSessionPrepared() {
    }

    /**
     * The order is required: showPreview creates the presenter first, so both hooks run with the
     * presenter already built.
     */
    public final void initEditor() {
        showPreview();
        onPreEditorInit();
        onEditorStarted();
    }

    public void onPreEditorInit() {
    }

    public void onEditorStarted() {
    }

    public void onEditorShown() {
    }

    public void onComplicationPreviewChanged(Map<Integer, c.b0.e.s0.h.a> map) {
    }

    public void onComplicationDataSourceChanged(Map<Integer, b_2> map) {
    }

    /**
     * Runs on the main executor before the other session hooks. q(false) is applied right after
     * the session is stored, and the presenter's closeEditor later applies q(true).
     */
    public final void onEditorSessionReady(c.b0.e.v0.o editorSession) {
        Logger.info(TAG, "onListenableEditorSessionReady:" + editorSession);
        this.editorSession = editorSession;
        this.editorSession.q(false);
    }

    /**
     * Looks up complicationId in the map held by the session's x() value and returns that entry's
     * bundle. Any exception, such as a null session, map or entry, is logged and yields null.
     */
    public Bundle getPrivateComplicationData(int complicationId) {
        Bundle bundle = null;
        try {
            return ((c.b0.e.r0.a) ((Map) this.editorSession.x().getValue()).get(Integer.valueOf(complicationId))).b();
        } catch (Exception e) {
            Logger.error(TAG, "failed to get privateComplicationData!!");
            return bundle;
        }
    }

    /**
     * Posts the broadcast 300 ms later on uiHandler. The explicit component limits delivery to
     * that single receiver. It is called after each transition end, or straight from onCreate when
     * shared transitions are off.
     */
    public final void sendPickerListUpdate() {
        this.uiHandler.postDelayed(() -> {
            Logger.debug(BaseEditorActivity.TAG, "ACTION_WFP_LIST_UPDATE");
            Intent intent = new Intent("com.samsung.android.wearable.sysui.action.UPDATE_WATCH_FACE_PICKER_LIST");
            intent.setComponent(ComponentName.unflattenFromString("com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.secwatchfaceservice.SecWatchFacePreviewUpdateBroadCastReceiver"));
            sendBroadcast(intent);
        }, 300);
    }

    /**
     * Uses the looper of the thread that constructs the activity. Message 1 is the fallback that
     * forces the content frame visible (0 is View.VISIBLE). setUpSharedElementTransition schedules
     * it, and onTransitionStart removes it.
     */
    public Handler uiHandler = new Handler(Looper.myLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                contentFrame.setVisibility(0);
                Logger.info(TAG, "show frameLayout!! force!!");
            }
        }
    };

    /**
     * A subclass returning false skips setUpEditor entirely, so no session is requested and
     * onCreate only sends the picker update.
     */
    public boolean isSharedTransitionEnabled() {
        return true;
    }

    /**
     * The enter transition stays postponed until sessionReadyRunnable calls
     * startPostponedEnterTransition, on either success or failure. The layout must be set before
     * the views and the restored fragment are looked up.
     */
    public void setUpEditor(Bundle savedInstanceState) {
        postponeEnterTransition();
        viewModel = new ViewModelProvider(this).get(ObtaliaSharedViewModel.class);
        setContentView(LayoutIds.config_activity_main);
        previewFragment = (ObtaliaMainFragment) getSupportFragmentManager().findFragmentById(ResourceIds.contentFrame);
        watchfaceView = (WatchfaceView) findViewById(ResourceIds.watchfaceView);
        contentFrame = (FrameLayout) findViewById(ResourceIds.contentFrame);
        // The listener is added before the intent is read. Because it runs on the main executor,
        // it can only run after this method has returned.
        editorSessionFuture = c.b0.e.v0.o.c(this);
        editorSessionFuture.addListener(sessionReadyRunnable, getMainExecutor());
        readInstanceIdFromIntent(getIntent());
        // When the intent supplied an id, these hooks run here, and sessionReadyRunnable skips
        // them later.
        if (instanceId != null) {
            onSessionPrepared();
            onEditorShown();
        }
        Intent intent = getIntent();
        // Each preview extra is decoded into its ImageView, or that view is hidden. For example,
        // if only the left array is present, the right view becomes GONE, and on API 30+ the
        // shared transition is set up because one bitmap exists. With neither array, or below API
        // 30, the frame shows at once.
        if (intent != null) {
            ImageView leftPreview = (ImageView) findViewById(ResourceIds.leftPreview);
            byte[] byte_left = intent.getByteArrayExtra("watchface_preview_left");
            if (byte_left != null) {
                leftPreview.setImageBitmap(BitmapFactory.decodeByteArray(byte_left, 0, byte_left.length));
            } else {
                leftPreview.setVisibility(View.GONE);
            }
            ImageView rightPreview = (ImageView) findViewById(ResourceIds.rightPreview);
            byte[] byte_right = intent.getByteArrayExtra("watchface_preview_right");
            if (byte_right != null) {
                rightPreview.setImageBitmap(BitmapFactory.decodeByteArray(byte_right, 0, byte_right.length));
            } else {
                rightPreview.setVisibility(View.GONE);
            }
            if (Build.VERSION.SDK_INT >= 30 && (byte_left != null || byte_right != null)) {
                setUpSharedElementTransition();
                Logger.info(TAG, "setSharedElementTransition!!");
            } else {
                contentFrame.setVisibility(0);
                Logger.info(TAG, "show frameLayout!!");
            }
        }
    }

    /**
     * Gives the enter transition 500 ms and the shared interpolator. frameShown records whether
     * this listener revealed the frame: if the transition plays again, onTransitionStart hides the
     * frame and onTransitionEnd shows it again. Every end also triggers a picker update.
     */
    public final void setUpSharedElementTransition() {
        Transition enterTransition = getWindow().getSharedElementEnterTransition();
        enterTransition.setDuration(500).setInterpolator(this.interpolator);
        enterTransition.addListener(new Transition.TransitionListener() {
            public boolean frameShown;

            public void onTransitionCancel(Transition transition) {
                Logger.debug(BaseEditorActivity.TAG, "onTransitionCancel");
            }

            public void onTransitionEnd(Transition transition) {
                Logger.debug(BaseEditorActivity.TAG, "onTransitionEnd");
                // 8 is View.GONE. The frame is revealed only if it is still hidden and this
                // listener has not already shown it.
                if (BaseEditorActivity.this.contentFrame.getVisibility() == 8 && !this.frameShown) {
                    BaseEditorActivity.this.contentFrame.setVisibility(View.VISIBLE);
                    this.frameShown = true;
                }
                BaseEditorActivity.this.sendPickerListUpdate();
            }

            public void onTransitionPause(Transition transition) {
                Logger.debug(BaseEditorActivity.TAG, "onTransitionPause");
            }

            public void onTransitionResume(Transition transition) {
                Logger.debug(BaseEditorActivity.TAG, "onTransitionResume");
            }

            public void onTransitionStart(Transition transition) {
                Logger.debug(BaseEditorActivity.TAG, "onTransitionStart");
                if (BaseEditorActivity.this.contentFrame.getVisibility() == View.VISIBLE && this.frameShown) {
                    BaseEditorActivity.this.contentFrame.setVisibility(View.GONE);
                } else {
                    this.frameShown = false;
                }
                // Once a transition starts, the 5000 ms fallback is no longer needed.
                BaseEditorActivity.this.uiHandler.removeMessages(1);
            }
        });
        // If no transition starts within 5000 ms, message 1 forces the frame visible anyway.
        this.uiHandler.sendEmptyMessageDelayed(1, 5000);
    }

    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        setTitle(null);
        // The theme is set before super.onCreate so that it applies to the window created there.
        setTheme(ThemeResources.DisableBackSwipe);
        super.onCreate(savedInstanceState);
        if (isSharedTransitionEnabled()) {
            setUpEditor(savedInstanceState);
        } else {
            Logger.info(TAG, "send ACTION_WFP_LIST_UPDATE now!!");
            sendPickerListUpdate();
        }
    }

    /**
     * The future is cancelled with interruption only while it is still pending. Clearing the
     * presenter and fragment here means a late pendingStart path has nothing stale to reuse.
     */
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        this.previewFragment = null;
        this.presenter = null;
        Future future = this.editorSessionFuture;
        if (future != null && !future.isDone()) {
            this.editorSessionFuture.cancel(true);
        }
        if (this.watchfaceController != null) {
            this.watchfaceController.destroy();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only ACTION_DOWN (0) of KEYCODE_BACK (4) and consumes it. Every other key or
        // action goes to the superclass.
        if (event.getAction() != 0 || keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        Logger.debug(TAG, "Back key");
        handleBackPress();
        return true;
    }

    public void onResume() {
        super.onResume();
        AnalyticsTracker.onActivityResumed();
    }

    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart");
        // A fresh receiver is registered on every onStart. Only the reasons "homekey" and
        // "recentapps" close the preview; any other reason is only logged.
        this.closeDialogReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                Logger.error(BaseEditorActivity.TAG, "onReceive ACTION_CLOSE_SYSTEM_DIALOGS " + reason);
                if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                    BaseEditorActivity.this.dismissPreviewOnly();
                }
            }
        };
        registerReceiver(this.closeDialogReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        // Completes an initEditor that was deferred because the session arrived before STARTED.
        if (this.pendingStart) {
            this.pendingStart = false;
            initEditor();
        }
    }

    public void onStop() {
        super.onStop();
        // Relies on onStart having registered this receiver, since onStart and onStop always come
        // in pairs.
        unregisterReceiver(this.closeDialogReceiver);
        this.closeDialogReceiver = null;
        Logger.info(TAG, "onStop");
    }

    /**
     * Runs on the main executor when the future completes. A failed future leaves editorSession
     * null, starts the postponed enter transition and finishes the activity.
     */
    public Runnable sessionReadyRunnable = new Runnable() {
        public void run() {
            c.b0.e.v0.o editorSession = null;
            try {
                // The future is already complete when this runs, so get() does not block. A
                // cancellation or failure throws, and the stack trace is printed while the local
                // stays null.
                editorSession = (c.b0.e.v0.o) BaseEditorActivity.this.editorSessionFuture.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // finish is skipped if the activity is already finishing or destroyed. The postponed
            // transition is started first so the window is not left waiting.
            if (editorSession == null && !BaseEditorActivity.this.isFinishing()
                    && !BaseEditorActivity.this.isDestroyed()) {
                BaseEditorActivity.this.startPostponedEnterTransition();
                BaseEditorActivity.this.finish();
            }
            if (editorSession != null) {
                BaseEditorActivity.this.onEditorSessionReady(editorSession);
                // These hooks run here only when setUpEditor did not already run them for an
                // intent-supplied id.
                if (BaseEditorActivity.this.instanceId == null) {
                    BaseEditorActivity.this.onSessionPrepared();
                    BaseEditorActivity.this.onEditorShown();
                }
                // Below STARTED, initEditor is deferred to onStart through pendingStart.
                if (BaseEditorActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    BaseEditorActivity.this.initEditor();
                } else {
                    BaseEditorActivity.this.pendingStart = true;
                }
                BaseEditorActivity.this.startPostponedEnterTransition();
                // The session's E() and H() values are wrapped by j.a and observed with this
                // activity as owner. Callbacks therefore arrive only while the activity is started
                // and stop once it is destroyed.
                BaseEditorActivity.this.complicationPreviewData = j.a(editorSession.E());
                BaseEditorActivity.this.complicationPreviewData.observe(BaseEditorActivity.this, map -> {
                    Logger.info(TAG, "complicationPreviewData changed!!");
                    BaseEditorActivity.this.onComplicationPreviewChanged(map);
                });
                BaseEditorActivity.this.complicationDataSourceInfoData = j.a(editorSession.H());
                BaseEditorActivity.this.complicationDataSourceInfoData.observe(BaseEditorActivity.this, map -> {
                    Logger.info(TAG, "complicationDataSourceInfo changed!!");
                    BaseEditorActivity.this.onComplicationDataSourceChanged(map);
                });
            }
        }
    };
}
