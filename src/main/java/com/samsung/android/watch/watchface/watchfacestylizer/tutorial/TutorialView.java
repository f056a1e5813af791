package com.samsung.android.watch.watchface.watchfacestylizer.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.resource.drawable.LayoutIds;

/**
 * The editor's first-run tutorial: a cue over the editor asking to turn the bezel. Once it is
 * turned (nextStage) the cue goes away and the finish callback runs; the view itself stays until
 * its owner removes it.
 */
public class TutorialView extends FrameLayout {
    public enum ViState {
        TUTORIAL_VI_IDLE,
        TUTORIAL_VI_ROTATE,
        TUTORIAL_VI_DONE
    }

    public ViState viState = ViState.TUTORIAL_VI_IDLE;
    public Runnable onTutorialFinished;
    public final View cueView;

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cueView = inflate(context, LayoutIds.tutorial_layout, null);
        addView(cueView);
    }

    public void start() {
        viState = ViState.TUTORIAL_VI_ROTATE;
        cueView.setVisibility(View.VISIBLE);
    }

    public void nextStage() {
        if (viState != ViState.TUTORIAL_VI_ROTATE) {
            return;
        }
        viState = ViState.TUTORIAL_VI_DONE;
        cueView.setVisibility(View.INVISIBLE);
        if (onTutorialFinished != null) {
            onTutorialFinished.run();
        }
    }

    public ViState getViState() {
        return viState;
    }

    public void setOnTutorialFinished(Runnable onTutorialFinished) {
        this.onTutorialFinished = onTutorialFinished;
    }
}
