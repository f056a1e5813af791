package app.obtalia.selection;

import com.samsung.android.watch.watchface.watchfacestylizer.stylize.EffectItem;
import com.samsung.android.watch.watchface.watchfacestylizer.stylize.ISelection;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One page of the editor: one or more selections changed together, with a title, how a candidate
 * is changed (scroll or touch), the optional colour chips and the effect images drawn over the
 * preview. The focused effect is the pulsing focus of the page, the dimmed effect the background
 * layer that darkens while paging, and the "all" effect the item layer above the preview.
 */
public class GroupSelection {
    public enum SelectionActionType {
        CHANGE_CANDIDATE_BY_SCROLL,
        CHANGE_CANDIDATE_BY_TOUCH
    }

    public static class Builder {
        public final ArrayList<ISelection> selections;
        public String selectionId;
        public String title;
        public EffectItem focusedEffect;
        public EffectItem allEffect;
        public EffectItem dimmedEffect;
        public SelectionActionType actionType = SelectionActionType.CHANGE_CANDIDATE_BY_SCROLL;
        public ArrayList<ColorChipItem> colorChips = new ArrayList<>();

        public Builder(ISelection... selections) {
            this.selections = new ArrayList<>(Arrays.asList(selections));
        }

        public Builder setSelectionId(String selectionId) {
            this.selectionId = selectionId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFocusedEffect(EffectItem effect) {
            this.focusedEffect = effect;
            return this;
        }

        public Builder setAllEffect(EffectItem effect) {
            this.allEffect = effect;
            return this;
        }

        public Builder setDimmedEffect(EffectItem effect) {
            this.dimmedEffect = effect;
            return this;
        }

        public Builder setActionType(SelectionActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setColorChips(ArrayList<ColorChipItem> colorChips) {
            this.colorChips = colorChips;
            return this;
        }

        public GroupSelection build() {
            return new GroupSelection(this);
        }
    }

    public final String id;
    public final String title;
    public final ArrayList<ISelection> selections;
    public final SelectionActionType actionType;
    public final ArrayList<ColorChipItem> colorChipItems;
    public final EffectItem focusedEffect;
    public final EffectItem allEffect;
    public final EffectItem dimmedEffect;
    /**
     * Effects for single candidates, matched by selection and candidate id before the defaults
     * above; empty unless filled.
     */
    public final ArrayList<EffectItem> focusedEffects = new ArrayList<>();
    public final ArrayList<EffectItem> dimmedEffects = new ArrayList<>();
    public final ArrayList<EffectItem> allEffects = new ArrayList<>();
    public final ArrayList<GroupSelectionRef> dependencies = new ArrayList<>();

    public GroupSelection(Builder builder) {
        this.id = builder.selectionId;
        this.title = builder.title;
        this.selections = builder.selections;
        this.actionType = builder.actionType;
        this.colorChipItems = builder.colorChips;
        this.focusedEffect = builder.focusedEffect;
        this.allEffect = builder.allEffect;
        this.dimmedEffect = builder.dimmedEffect;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The first selection, which drives the page's candidate list.
     */
    public ISelection getSelection() {
        return selections.get(0);
    }

    public ArrayList<ISelection> getSelections() {
        return selections;
    }

    /**
     * The selection with this id, or null.
     */
    public ISelection findSelection(String selectionId) {
        for (ISelection selection : selections) {
            if (selection.getId() != null && selection.getId().equals(selectionId)) {
                return selection;
            }
        }
        return null;
    }

    public SelectionActionType getActionType() {
        return actionType;
    }

    public ArrayList<ColorChipItem> getColorChipItems() {
        return colorChipItems;
    }

    public EffectItem getDefaultEffect() {
        return focusedEffect;
    }

    public ArrayList<EffectItem> getEffectItems() {
        return focusedEffects;
    }

    public EffectItem getDefaultBgEffect() {
        return dimmedEffect;
    }

    public ArrayList<EffectItem> getBgEffects() {
        return dimmedEffects;
    }

    /**
     * The dimmed layer is the background layer, so its effects are the background effects.
     */
    public ArrayList<EffectItem> getDimEffects() {
        return dimmedEffects;
    }

    public EffectItem getDefaultItemEffect() {
        return allEffect;
    }

    public ArrayList<EffectItem> getItemEffects() {
        return allEffects;
    }

    public ArrayList<GroupSelectionRef> getDependencies() {
        return dependencies;
    }

    @Override
    public String toString() {
        return "GroupSelection(" + id + ", " + selections.size() + " selections, " + actionType + ")";
    }
}
