/*
 * Gathers the R.id values of the editor's views and tags into one class of int constants. Each
 * constant is named exactly like its R.id entry, so editor code can use these names instead of
 * importing the app's R class.
 */
package app.resource.drawable;

import com.samsung.android.watch.watchface.boldindex.R;

/**
 * View and tag ids the editor looks up. The values are taken from R, so they always match the
 * built resources.
 */
public final class ResourceIds {
    /**
     * Removing or renaming one of these ids in the layouts breaks the build here, so such a change
     * must be made in both places.
     */
    public static final int contentFrame = R.id.contentFrame;
    public static final int watchfaceView = R.id.watchfaceView;
    public static final int leftPreview = R.id.leftPreview;
    public static final int rightPreview = R.id.rightPreview;
    public static final int candidate_image = R.id.candidate_image;
    public static final int focusView = R.id.focusView;
    public static final int candidate_detail_frame = R.id.candidate_detail_frame;
    public static final int hItemView = R.id.hItemView;
    public static final int vItemView = R.id.vItemView;
    public static final int layoutHIndicator = R.id.layoutHIndicator;
    public static final int colorChip = R.id.colorChip;
    public static final int colorChipFocus = R.id.colorChipFocus;
    public static final int dimBgView = R.id.dimBgView;
    public static final int dimItemView = R.id.dimItemView;
    public static final int text_linear_layout = R.id.text_linear_layout;
    public static final int guidetext = R.id.guidetext;
    public static final int guidetext_prev = R.id.guidetext_prev;
    public static final int tutorialView = R.id.tutorialView;
    public static final int groupSelection = R.id.groupSelection;
    public static final int selection = R.id.selection;
    public static final int candidate = R.id.candidate;
    /**
     * The upper-case start is kept because each constant mirrors its R.id name exactly.
     */
    public static final int ColorChipCenter = R.id.ColorChipCenter;
    public static final int ColorChipRootConstraint = R.id.ColorChipRootConstraint;
    public static final int colorChipFixed = R.id.colorChipFixed;
}
