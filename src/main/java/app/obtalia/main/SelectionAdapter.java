/*
 * Shows one tinted image per group selection and pulses each image's alpha while its view is
 * attached to the window. The adapter keeps its own list holding the constructor's elements, and
 * removeItem and addItem change only that list. The global "remove_animations" setting is read at
 * construction and then watched by a ContentObserver on the main looper. A change updates
 * removeAnimations and rebinds, and at attach time that flag decides between pulsing and a fully
 * opaque image. The observer stays registered until stopObserving is called.
 */
package app.obtalia.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.watch.watchface.watchfacestylizer.stylize.EffectItem;
import com.samsung.android.watch.watchface.watchfacestylizer.stylize.ISelection;

import app.log.Logger;
import app.resource.drawable.LayoutIds;
import app.resource.drawable.ResourceIds;
import app.obtalia.selection.CandidateItem;
import app.obtalia.selection.GroupSelection;
import app.obtalia.cache.BitmapCache;

import java.util.ArrayList;

/**
 * A RecyclerView Adapter to display selection items.
 * <p>
 * Each item shows the image of the effect matching the currently selected candidate.
 */
public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {

    /**
     * Filled with the constructor list's elements; adding to or removing from either list later
     * does not affect the other.
     */
    public final ArrayList<GroupSelection> items = new ArrayList<>();
    /**
     * The application context, so the registered observer keeps no reference to an activity.
     */
    public final Context context;
    /**
     * True only when the setting equals 1. Any other value, or a missing setting (which defaults
     * to 0), allows pulsing.
     */
    public boolean removeAnimations;
    /**
     * Keeps registerObserver and unregisterObserver from acting twice in a row.
     */
    public boolean observerRegistered = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ContentObserver animationObserver =
            new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange) {
                    final int status = Settings.Global.getInt(context.getContentResolver(), "remove_animations", 0);
                    Logger.debugLazy(
                            TAG,
                            () -> "Remove Animation Status check : " + status);
                    removeAnimations = status == 1;
                    // Rebinding makes the new flag take effect on the next attach; views already
                    // attached keep their current pulse until they are detached.
                    notifyDataSetChanged();
                }
            };
    private static final String TAG = "SelectionAdapter";

    /**
     * Create a Selection adapter, which is passed to the recycler view instantiated to show the selections
     *
     * @param selections List of selections to show
     */
    public SelectionAdapter(Context context, ArrayList<GroupSelection> selections) {
        Logger.debug(TAG, "SelectionAdapter");
        this.context = context.getApplicationContext();
        items.addAll(selections);
        int status = Settings.Global.getInt(this.context.getContentResolver(), "remove_animations", 0);
        Logger.debugLazy(
                TAG,
                () -> "Remove Animation Status check : " + status);
        this.removeAnimations = status == 1;
        // Registering from the constructor means the owner must call stopObserving to release the
        // observer.
        registerObserver();
    }

    public final void registerObserver() {
        if (!observerRegistered) {
            // Passing true also delivers changes for URIs below the setting's URI.
            context.getContentResolver()
                    .registerContentObserver(
                            Settings.Global.getUriFor("remove_animations"),
                            true,
                            animationObserver);
            observerRegistered = true;
        }
    }

    public final void unregisterObserver() {
        if (observerRegistered) {
            context.getContentResolver().unregisterContentObserver(animationObserver);
            observerRegistered = false;
        }
    }

    public void stopObserving() {
        unregisterObserver();
    }

    public ArrayList<GroupSelection> getItems() {
        return items;
    }

    /**
     * Neither this method nor addItem notifies the RecyclerView, so callers must send the matching
     * notify call. A bad index throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        items.remove(position);
    }

    public void addItem(int index, GroupSelection item) {
        items.add(index, item);
    }


    /**
     * A ViewHolder of the RecyclerView for a single selection item.
     * It contains the ImageView showing the item, whose alpha pulses while attached.
     */
    public class SelectionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView focusView;
        /**
         * Goes from 1 to 0 over 1000 ms, then back from 0 to 1, and repeats forever. The update
         * listener copies each value straight into focusView's alpha.
         */
        public final ValueAnimator pulseAnimator = ValueAnimator.ofFloat(1f, 0f);

        public SelectionViewHolder(View itemView) {
            super(itemView);
            PathInterpolator pathInterpolator = new PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f);
            pulseAnimator.setDuration(1000);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setInterpolator(pathInterpolator);
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            focusView = (ImageView) itemView.findViewById(ResourceIds.focusView);
            // MULTIPLY multiplies each bitmap pixel by the fixed tint color.
            focusView.setColorFilter(Color.parseColor("#FF57A1FF"), PorterDuff.Mode.MULTIPLY);
        }

        /**
         * Listeners are removed before end(), so the final value that end() emits is not written
         * to alpha. The view keeps whatever alpha it had.
         */
        public void stopPulse() {
            focusView.setImageDrawable(null);
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.end();
        }

        /**
         * Removing first keeps exactly one listener, even though onBindViewHolder calls this on
         * every rebind of a recycled holder.
         */
        public void updatePulseListener() {
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.addUpdateListener(
                    animation -> {
                        float value = (float) animation.getAnimatedValue();
                        focusView.setAlpha(value);
                    });
        }

        /**
         * The flag is read at attach time. With animations removed, the image is held at alpha 1
         * instead of pulsing.
         */
        public final void startPulseIfEnabled() {
            if (removeAnimations) {
                focusView.setAlpha(1f);
            } else {
                pulseAnimator.start();
            }
        }
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.debug(TAG, "onCreateViewHolder");
        LayoutInflater inflater =
                (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = inflater.inflate(LayoutIds.selection_item, parent, false);
        return new SelectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {

        Logger.debug(TAG, "onBindViewHolder");
        GroupSelection groupSelection = items.get(position);
        ISelection iSelection = groupSelection.getSelection();
        // The candidate shown is the one at the selection's current index. An index outside the
        // candidate list throws.
        CandidateItem originalSelectionItem = (CandidateItem) iSelection.getCandidates().get(iSelection.getIndex());
        // The default effect is used unless an effect item matches both the selection's name and
        // this candidate's id, and the first such match wins. For example, with name "hands" and
        // candidate id "c2", the first item whose selection id is "hands" and candidate id is "c2"
        // is chosen.
        EffectItem effect = groupSelection.getDefaultEffect();
        ArrayList<EffectItem> effectItems = groupSelection.getEffectItems();
        if (effectItems.size() > 0) {
            for (int i = 0; i < effectItems.size(); i++) {
                EffectItem tempEffect = effectItems.get(i);
                if (tempEffect.getSelectionId().equals(iSelection.getName()) &&
                        tempEffect.getCandidateId().equals(originalSelectionItem.getId())) {
                    effect = effectItems.get(i);
                    break;
                }
            }
        }
        // The bitmap comes from the shared BitmapCache and is looked up by the chosen effect's
        // resource ids.
        Bitmap bitmap = BitmapCache.getInstance().getBitmap(context, effect.getResIds());
        holder.focusView.setImageBitmap(bitmap);
        // The listener is reinstalled on every bind because stopPulse removed it when the view was
        // detached.
        holder.updatePulseListener();
    }

    @Override
    public void onViewAttachedToWindow(SelectionViewHolder holder) {
        // The pulse starts here, after onBindViewHolder has set the bitmap and listener, and
        // stopPulse in onViewDetachedFromWindow stops it.
        holder.startPulseIfEnabled();
    }

    @Override
    public void onViewDetachedFromWindow(SelectionViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // stopPulse also clears the image, which onBindViewHolder sets again on every bind.
        holder.stopPulse();
    }

}
