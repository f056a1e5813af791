package app.model;

import android.content.Context;

import app.log.Logger;
import app.resource.DumpWriter;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the data models shared by every face item of the process. A model is created through
 * ModelFactory the first time its type and name are asked for, and lives until the last face that
 * called init calls release. The face's visibility, ambient state and locale changes are passed on
 * to every model, and a model created later starts in the current state.
 */
public class DataManager {
    private static final String TAG = "DataManager";
    /**
     * Name of the model a lookup by type alone returns.
     */
    public static final String DEFAULT_NAME = "default";

    private static DataManager instance = null;

    private static final class Entry {
        final ModelType type;
        final DataModel model;

        Entry(ModelType type, DataModel model) {
            this.type = type;
            this.model = model;
        }
    }

    public final Context context;
    private final Map<ModelType, Map<String, DataModel>> models = new EnumMap<>(ModelType.class);
    // Creation order; release destroys in reverse so a model that looked another one up in its
    // onCreate (TimePreviewModel and the TIME model) is destroyed before it.
    private final List<Entry> entries = new ArrayList<>();
    private int initCount = 0;
    private boolean visible = false;
    private boolean ambient = false;

    private DataManager(Context context) {
        this.context = context;
    }

    /**
     * Each face calls this once when it is built and release once when it is destroyed. The
     * models get the application context, so they do not hold on to the first face.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new DataManager(appContext != null ? appContext : context);
        }
        instance.initCount += 1;
        Logger.info(TAG, "init count:" + instance.initCount);
    }

    public static DataManager getInstance() {
        return instance;
    }

    public DataModel getModel(ModelType type) {
        return getModel(type, DEFAULT_NAME);
    }

    public DataModel getDataModel(ModelType type) {
        return getModel(type);
    }

    public DataModel get(ModelType type) {
        return getModel(type);
    }

    /**
     * Returns the model of this type registered under name, creating it on first use. Null when
     * ModelFactory builds nothing for the type.
     */
    public DataModel getModel(ModelType type, String name) {
        Map<String, DataModel> byName = models.get(type);
        if (byName == null) {
            byName = new HashMap<>();
            models.put(type, byName);
        }
        DataModel model = byName.get(name);
        if (model == null) {
            model = ModelFactory.createModel(type, context, name);
            if (model != null) {
                byName.put(name, model);
                entries.add(new Entry(type, model));
                if (ambient) {
                    model.setAmbient(true);
                }
                if (visible) {
                    model.makeVisible();
                }
            }
        }
        return model;
    }

    /**
     * True when a model of this type has already been created by some item.
     */
    public boolean isModelAvailable(ModelType type) {
        Map<String, DataModel> byName = models.get(type);
        return byName != null && !byName.isEmpty();
    }

    public void setAmbient(boolean inAmbient) {
        ambient = inAmbient;
        for (Entry entry : new ArrayList<>(entries)) {
            entry.model.setAmbient(inAmbient);
        }
    }

    public void onVisible() {
        visible = true;
        for (Entry entry : new ArrayList<>(entries)) {
            entry.model.makeVisible();
        }
    }

    public void onInvisible() {
        visible = false;
        for (Entry entry : new ArrayList<>(entries)) {
            entry.model.makeInvisible();
        }
    }

    /**
     * Every model reloads its data so that texts follow the new locale.
     */
    public void onLocaleChanged() {
        for (Entry entry : new ArrayList<>(entries)) {
            entry.model.refresh();
        }
    }

    /**
     * Brings the time models to the given time. With force every time field is sent again even
     * when unchanged.
     */
    public void updateTime(long timeMillis, boolean force) {
        for (Entry entry : new ArrayList<>(entries)) {
            if (entry.model instanceof TimeModel) {
                ((TimeModel) entry.model).updateTime(timeMillis, force);
            }
        }
    }

    /**
     * The face asks for an update at the time of the frame it is about to draw; cancels is set
     * when the widgets must be brought up to date whatever they showed before (first frame after
     * becoming visible).
     */
    public void scheduleUpdate(long timestamp, boolean cancels) {
        updateTime(timestamp, cancels);
    }

    /**
     * Destroys every model once the last face that called init releases the registry.
     */
    public void release() {
        initCount -= 1;
        Logger.info(TAG, "release count:" + initCount);
        if (initCount > 0) {
            return;
        }
        if (initCount < 0) {
            Logger.error(TAG, "wrong init count[" + initCount + "] reset to 0!!");
            initCount = 0;
        }
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry entry = entries.get(i);
            ModelFactory.destroyModel(entry.type, entry.model);
        }
        entries.clear();
        models.clear();
        visible = false;
        ambient = false;
    }

    public void dump(PrintWriter writer) {
        DumpWriter d = new DumpWriter(writer);
        d.println("DataManager:");
        d.increaseIndent();
        d.println("initCount:" + initCount + " visible:" + visible + " ambient:" + ambient);
        d.println("number of models:" + entries.size());
        for (Entry entry : entries) {
            d.println("type:" + entry.type);
            d.increaseIndent();
            entry.model.dump(d);
            d.decreaseIndent();
        }
        d.decreaseIndent();
    }
}
