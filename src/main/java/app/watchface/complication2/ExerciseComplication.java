/*
 * Draws an icon-only circle complication for one health or exercise shortcut, chosen by the
 * iconKey string given at construction. The key drives three lookups: iconPaths gives the image
 * loaded in setupWidgets, getWorkoutType gives the catalog type passed to setComplication, and
 * getWorkoutName gives the screen reader text read from the health model. The base createWidgets
 * runs loadData, the size layout, setupWidgets and a first refresh before this class's
 * createWidgets sets the type, the tap area and the description.
 */
package app.watchface.complication2;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.data.ModelHealth;

import app.model.ModelType;
import app.model.DataManager;
import app.log.Logger;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;
import app.display.DisplayMode;

import java.util.HashMap;

public class ExerciseComplication extends IconComplicationBase {
    private static final String TAG = "ComplicationExercise";
    /**
     * Health model fetched in loadData and cleared in releaseData; getWorkoutName reads its
     * labels, so it is only usable between those two calls.
     */
    public ModelHealth healthData;
    /**
     * Key that selects the shortcut; it must be non-null, since both switch statements below throw
     * NullPointerException on a null String.
     */
    public String iconKey;
    /**
     * Static icon lookup shared by all instances and filled once by the static block below. Some
     * keys share an image: circle_running and circle_exercise_running both map to
     * exercise_running.png, and circle_exerciselist and circle_workout both map to
     * exercise_workout.png.
     */
    public static HashMap<String, String> iconPaths = new HashMap<String, String>();
    static {
        iconPaths.put("circle_body_composition", "Complications icon/Health icon/bia.png");
        iconPaths.put("circle_together", "Complications icon/Health icon/steps_challenge.png");
        iconPaths.put("circle_bike", "Complications icon/Exercise icon/exercise_bike.png");
        iconPaths.put("circle_cycling", "Complications icon/Exercise icon/exercise_cycling.png");
        iconPaths.put("circle_elliptical", "Complications icon/Exercise icon/exercise_elliptical.png");
        iconPaths.put("circle_hiking", "Complications icon/Exercise icon/exercise_hiking.png");
        iconPaths.put("circle_exerciselist", "Complications icon/Exercise icon/exercise_workout.png");
        iconPaths.put("circle_treadmill", "Complications icon/Exercise icon/exercise_treadmill.png");
        iconPaths.put("circle_workout", "Complications icon/Exercise icon/exercise_workout.png");
        iconPaths.put("circle_swimming", "Complications icon/Exercise icon/exercise_swimming.png");
        iconPaths.put("circle_circuit_training", "Complications icon/Exercise icon/exercise_circuit_training.png");
        iconPaths.put("circle_weight_machine", "Complications icon/Exercise icon/exercise_weight_machines.png");
        iconPaths.put("circle_running_coach", "Complications icon/Exercise icon/exercise_running_coach.png");
        iconPaths.put("circle_running", "Complications icon/Exercise icon/exercise_running.png");
        iconPaths.put("circle_exercise_running", "Complications icon/Exercise icon/exercise_running.png");
        iconPaths.put("circle_swimming_outside", "Complications icon/Exercise icon/exercise_swimming_outside.png");
        iconPaths.put("circle_walking", "Complications icon/Exercise icon/exercise_walking.png");
        iconPaths.put("circle_other_workout", "Complications icon/Exercise icon/exercise_other_workout.png");
    }

    public ExerciseComplication(InstanceContext instanceContext, DisplayMode displayMode, Rect rect, Size size, ComplicationStyle complicationProvider, String iconKey) {
        super(instanceContext, displayMode, rect, size, complicationProvider);
        this.iconKey = iconKey;
    }

    /**
     * Only logs: the image is fixed per key in setupWidgets, so a refresh changes colours but
     * never the icon.
     */
    @Override
    public void reloadComplication() {
        Logger.info(TAG, "reloadComplication");
    }

    /**
     * Runs from the base createWidgets before setupWidgets and before this class's createWidgets
     * continues, so healthData is set by the time getWorkoutName is called there.
     */
    @Override
    public void loadData() {
        healthData = (ModelHealth) DataManager.getInstance().getModel(ModelType.HEALTH);
    }

    @Override
    public void releaseData() {
        healthData = null;
    }

    /**
     * The base call recolours the background with the style's offset when the style has glow; the
     * icon is then tinted with the exercise colour resource, converted through the style.
     */
    @Override
    public void updateColors() {
        Logger.info(TAG, "updateColors");
        super.updateColors();
        iconColor = provider.toComplicationColor(face.getColor(ColorRes.complication_icon_exercise_color));
        iconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        Logger.info(TAG, "onCreate: " + renderMode);
        super.createWidgets();
        // Runs after super.createWidgets has loaded healthData, built the widgets and done the
        // first refresh, so the type and label lookups below see a loaded model; the tap area
        // covers the whole bounds rectangle.
        setTapArea(bounds, false);
        setComplication(getWorkoutType());
        setScreenReaderDescription(getWorkoutName());
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info(TAG, "onDestroy: " + renderMode);
        super.onDestroyWidgets();
    }

    @Override
    public void setupWidgets() {
        super.setupWidgets();
        // Must follow super.setupWidgets, which creates iconWidget. A key that is not in iconPaths
        // yields null here, and that null is passed to the loader as is.
        iconBitmap = imageLoader.load(iconPaths.get(this.iconKey));
        iconWidget.setImage(iconBitmap);
    }

    /**
     * Alias keys share a type: circle_exerciselist and circle_other_workout both give
     * OTHER_WORKOUT, and circle_running and circle_exercise_running both give EXERCISE_RUNNING.
     * circle_workout keeps its own EXERCISE_WORKOUT even though it shares an image with
     * circle_exerciselist. Any other key gives NONE.
     */
    public final ComplicationCatalog.ComplicationType getWorkoutType() {
        switch (iconKey) {
            case "circle_body_composition":
                return ComplicationCatalog.ComplicationType.BODY_COMPOSITION;
            case "circle_together":
                return ComplicationCatalog.ComplicationType.TOGETHER;
            case "circle_bike":
                return ComplicationCatalog.ComplicationType.EXERCISE_BIKE;
            case "circle_cycling":
                return ComplicationCatalog.ComplicationType.EXERCISE_CYCLING;
            case "circle_elliptical":
                return ComplicationCatalog.ComplicationType.EXERCISE_ELLIPTICAL;
            case "circle_hiking":
                return ComplicationCatalog.ComplicationType.EXERCISE_HIKING;
            case "circle_exerciselist":
            case "circle_other_workout":
                return ComplicationCatalog.ComplicationType.OTHER_WORKOUT;
            case "circle_treadmill":
                return ComplicationCatalog.ComplicationType.EXERCISE_TREADMILL;
            case "circle_workout":
                return ComplicationCatalog.ComplicationType.EXERCISE_WORKOUT;
            case "circle_swimming":
                return ComplicationCatalog.ComplicationType.EXERCISE_SWIMMING;
            case "circle_swimming_outside":
                return ComplicationCatalog.ComplicationType.EXERCISE_SWIMMING_OUTDOOR;
            case "circle_circuit_training":
                return ComplicationCatalog.ComplicationType.EXERCISE_CIRCUIT_TRAINING;
            case "circle_weight_machine":
                return ComplicationCatalog.ComplicationType.WEIGHT_MACHINES;
            case "circle_running_coach":
                return ComplicationCatalog.ComplicationType.EXERCISE_RUNNING_COACH;
            case "circle_running":
            case "circle_exercise_running":
                return ComplicationCatalog.ComplicationType.EXERCISE_RUNNING;
            case "circle_walking":
                return ComplicationCatalog.ComplicationType.EXERCISE_WALKING;
            default:
                return ComplicationCatalog.ComplicationType.NONE;
        }
    }

    /**
     * Returns the screen reader label from healthData for the key, using the same alias groups as
     * getWorkoutType. Only circle_together has a fallback: a null model label is replaced by the
     * compl_name_together string. Other labels are returned as the model gives them, and unknown
     * keys give an empty string.
     */
    public final String getWorkoutName() {
        switch (iconKey) {
            case "circle_body_composition":
                return healthData.getBodyCompositionLabel();
            case "circle_together":
                return healthData.getTogetherLabel() == null ? face.getString(StringResources.compl_name_together) : healthData.getTogetherLabel();
            case "circle_bike":
                return healthData.getExerciseBikeLabel();
            case "circle_cycling":
                return healthData.getCyclingLabel();
            case "circle_elliptical":
                return healthData.getEllipticalLabel();
            case "circle_hiking":
                return healthData.getHikingLabel();
            case "circle_exerciselist":
            case "circle_other_workout":
                return healthData.getOtherWorkoutLabel();
            case "circle_treadmill":
                return healthData.getTreadmillLabel();
            case "circle_workout":
                return healthData.getWorkoutLabel();
            case "circle_swimming":
                return healthData.getSwimmingPoolLabel();
            case "circle_swimming_outside":
                return healthData.getSwimmingOutdoorLabel();
            case "circle_circuit_training":
                return healthData.getCircuitTrainingLabel();
            case "circle_weight_machine":
                return healthData.getWeightMachineLabel();
            case "circle_running_coach":
                return healthData.getRunningCoachLabel();
            case "circle_running":
            case "circle_exercise_running":
                return healthData.getRunningLabel();
            case "circle_walking":
                return healthData.getWalkingLabel();
            default:
                return "";
        }
    }

}
