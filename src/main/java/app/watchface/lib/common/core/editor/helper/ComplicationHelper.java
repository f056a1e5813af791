package app.watchface.lib.common.core.editor.helper;

import android.content.ComponentName;

import c.b0.e.s0.b_2;
import c.b0.e.v0.e_2;

import app.obtalia.main.ObtaliaMainFragment;
import app.resources2.AbstractWatchface;

/**
 * What the editor does with a complication picked for a slot: it keeps the other app's data source
 * (public) or the face's own provider (private) and gives the slot's candidate view its
 * screen-reader text.
 */
public final class ComplicationHelper {
    private ComplicationHelper() {
    }

    /**
     * "position, name": the public name when it has text, else the private name. A missing part is
     * left out.
     */
    public static String buildScreenReaderDesc(String publicName, String privateName, String positionLabel) {
        String name = (publicName != null && !publicName.isEmpty()) ? publicName : privateName;
        if (name == null || name.isEmpty()) {
            return positionLabel;
        }
        if (positionLabel == null || positionLabel.isEmpty()) {
            return name;
        }
        return positionLabel + ", " + name;
    }

    /**
     * Hands the slot the component of the chosen data source, or none when no other app's source
     * was chosen, and returns the name of that source as the face knows it: its label, else the
     * name the chooser gave. Returns null when no other app's source was chosen.
     */
    public static String getPublicComplicationName(e_2 chosen, AbstractWatchface controller, int complicationSlotId) {
        b_2 info = chosen.getComplicationDataSourceInfo();
        ComponentName component = info != null ? info.getComponentName() : null;
        controller.onStringEvent(complicationSlotId, component != null ? component.flattenToString() : null);
        if (component == null) {
            return null;
        }
        String label = controller.getStringForId(complicationSlotId);
        return label != null ? label : info.getName();
    }

    /**
     * Stores the private provider ("none" when there is none) as the selection's candidate, which
     * rebuilds that complication of the preview, and gives its candidate view the text.
     */
    public static void applyScreenReaderSelection(AbstractWatchface controller, ObtaliaMainFragment fragment,
            String privatePkgName, String selectionPositionId, String screenReaderDesc) {
        controller.onPropertyChanged(selectionPositionId, privatePkgName);
        if (fragment != null) {
            fragment.setCandidateDescription(selectionPositionId, screenReaderDesc);
        }
    }
}
