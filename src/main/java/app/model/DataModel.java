/*
 * Base class for models that feed values to listeners keyed by DataField. Subclasses implement the
 * lifecycle hooks. The base class turns visibility changes, a counted change-notification request
 * and listener add or remove calls into those hooks, and sends values through notifyListeners. It
 * also lends subclasses one background thread shared by every model; the thread is created on the
 * first acquireExecutor call and shut down when the last holder releases it in destroy. Nothing
 * here synchronizes access to the fields or the static executor state.
 */
package app.model;

import android.content.Context;
import android.os.SemDebug;

import app.log.Logger;
import app.resource.DumpWriter;
import app.display.DisplayMode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DataModel {

    public String name;
    public Context context;
    public boolean isVisible = false;
    public boolean isInAmbient = false;
    /**
     * Number of outstanding requestChangeNotify calls; the start and stop hooks fire only on the
     * changes from 0 to 1 and from 1 to 0.
     */
    public int requestChangeNotifyCount = 0;
    /**
     * Holds an entry only while it has at least one listener, because removeListener drops empty
     * lists.
     */
    public Map<DataField, List<ValueListener>> dataSources;
    // Single worker thread shared by all models, reference-counted by modelExecutorServiceCount
    public static ExecutorService sharedExecutor = null;
    /**
     * Number of models holding sharedExecutor; each model counts at most once, because
     * acquireExecutor checks modelExecutorService first.
     */
    public static int modelExecutorServiceCount = 0;
    public ExecutorService modelExecutorService = null;

    /**
     * Outside NORMAL mode nothing is counted, so a release must use the same mode as its request
     * to keep the count balanced.
     */
    public static void requestChangeNotifyIfNormal(DataModel model, DisplayMode displayMode){
        if(displayMode == DisplayMode.NORMAL){
            model.requestChangeNotify();
        }
    }

    public static void releaseChangeNotifyIfNormal(DataModel model, DisplayMode displayMode){
        if(displayMode == DisplayMode.NORMAL){
            model.releaseChangeNotify();
        }
    }

    public abstract void onVisible();

    public abstract void onInvisible();

    public abstract void onChangeNotifyStopped();

    public abstract void onChangeNotifyStarted();

    public abstract void onAmbientChanged(boolean inAmbient);

    public abstract void onDataSourceAdded(DataField dataSourceType);

    public abstract void onDataSourceRemoved(DataField dataSourceType);

    public void onRefresh() {
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onDump(DumpWriter writer) {
    }

    public DataModel(Context context, String name) {
        dataSources = new EnumMap<>(DataField.class);
        this.context = context;
        this.name = name;
    }

    /**
     * The hook runs only on a real change; repeated calls do nothing.
     */
    public void makeInvisible() {
        if (isVisible) {
            isVisible = false;
            onInvisible();
        }
    }

    public void makeVisible() {
        if (!isVisible) {
            isVisible = true;
            onVisible();
        }
    }

    /**
     * Example: two requests bring the count to 2, but onChangeNotifyStarted ran only once, when
     * the count reached 1.
     */
    public void requestChangeNotify() {
        requestChangeNotifyCount += 1;
        Logger.info("Model", "requestChangeNotifyCount:" + requestChangeNotifyCount);

        if (requestChangeNotifyCount == 1) {
            onChangeNotifyStarted();
        }
    }

    public void releaseChangeNotify() {
        requestChangeNotifyCount -= 1;
        Logger.info("Model", "requestChangeNotifyCount:" + requestChangeNotifyCount);

        // Example: releasing from 1 reaches 0 and runs the stop hook; releasing again would reach
        // -1, which is reset to 0 with an error log and a printed stack trace, and no hook runs.
        if (requestChangeNotifyCount == 0) {
            requestChangeNotifyCount = 0;
            onChangeNotifyStopped();
        } else if (requestChangeNotifyCount < 0) {
            requestChangeNotifyCount = 0;
            Logger.error("Model", "wrong requestChangeNotifyCount[" + requestChangeNotifyCount + "] reset to 0!!");
            new Exception().printStackTrace();
        }

    }

    /**
     * The hook runs on every call, even when the value is unchanged.
     */
    public void setAmbient(boolean inAmbient) {
        isInAmbient = inAmbient;
        onAmbientChanged(inAmbient);
    }

    public void addListener(DataField dataSourceType, ValueListener listener) {
        List<ValueListener> listeners = dataSources.get(dataSourceType);

        if (listeners == null) {
            listeners = new ArrayList<>();
            dataSources.put(dataSourceType, listeners);
        }

        // Duplicate listeners are not added, but onDataSourceAdded still runs on every call.
        if (listeners.contains(listener) == false) {
            listeners.add(listener);
        }

        onDataSourceAdded(dataSourceType);
    }

    public void removeListener(DataField dataSourceType, ValueListener listener) {
        List<ValueListener> listeners = dataSources.get(dataSourceType);

        if (listeners != null) {
            // Removes every occurrence; onDataSourceRemoved runs even if the listener was never
            // registered.
            while (listeners.remove(listener)) {}

            if (listeners.size() == 0) {
                dataSources.remove(dataSourceType);
            }
        }

        onDataSourceRemoved(dataSourceType);
    }

    public final void create() {
        onCreate();
    }

    public final void destroy() {
        onDestroy();
        // onDestroy runs while the executor reference is still held.
        releaseExecutor();
    }

    public final void dump(DumpWriter writer) {
        writer.writeLine("name:" + name);
        writer.writeLine("isVisible:" + isVisible);
        writer.writeLine("isInAmbient:" + isInAmbient);
        writer.writeLine("requestChangeNotifyCount:" + requestChangeNotifyCount);
        writer.writeLine("number of active DataSources:" + dataSources.size());

        // Per-field listener counts are written only when secure logging or the platform debug
        // check allows; onDump always follows.
        if (Logger.isSecureEnabled() || SemDebug.semIsProductDev()) {
            writer.beginSection();

            for (Iterator iterator = dataSources.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<DataField, List<ValueListener>> e = (Map.Entry) iterator.next();

                writer.writeLine("DataSourceType:" + e.getKey() + " listener.size:" + e.getValue().size());
            }

            writer.endSection();
        }

        onDump(writer);
    }

    public String getName() {
        return name;
    }

    public boolean hasDataSources() {
        return !dataSources.isEmpty();
    }

    // Checks the data fields with index in [start, end) for registered listeners
    public boolean hasListenerBetween(DataField start, DataField end) {
        // Returns true at the first field that has a listener list; when the start index is not
        // below the end index, the result is false.
        for (int val = start.getIndex(); val < end.getIndex(); ++val){
            if (dataSources.get(DataField.fromOrdinal(val)) != null)
                return true;
        }
        return false;
    }

    public boolean isChangeNotifyRequested() {
        return requestChangeNotifyCount > 0;
    }

    public final ExecutorService acquireExecutor() {
        if (modelExecutorService == null) {
            if (sharedExecutor == null) {
                // A single thread, so tasks from all models run one at a time, in the order they
                // were submitted.
                sharedExecutor = Executors.newSingleThreadExecutor();
                modelExecutorServiceCount = 0;
                Logger.info("Model", "modelExecutorService created!!");
            }

            modelExecutorServiceCount += 1;
            Logger.info("Model", "modelExecutorServiceCount:" + modelExecutorServiceCount);
            modelExecutorService = sharedExecutor;
        }

        return modelExecutorService;
    }

    public final void releaseExecutor() {
        if (modelExecutorService != null) {
            modelExecutorService = null;
            Logger.info("Model", "modelExecutorServiceCount:" + modelExecutorServiceCount);
            modelExecutorServiceCount -= 1;

            if (modelExecutorServiceCount < 0) {
                Logger.error("Model", "wrong modelExecutorServiceCount!! [" + modelExecutorServiceCount + "] set to 0!!");
                modelExecutorServiceCount = 0;
            }

            // shutdown lets tasks already submitted finish but accepts no new ones; the next
            // acquireExecutor call creates a fresh executor.
            if (modelExecutorServiceCount == 0 && sharedExecutor != null) {
                sharedExecutor.shutdown();
                sharedExecutor = null;
                Logger.info("Model", "modelExecutorService shutdown!!");
            }
        }
    }

    public boolean isAmbient() {
        return isInAmbient;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Delivers synchronously, on the caller's thread, to every listener of message.getType() in
     * the order they were registered.
     */
    public void notifyListeners(UpdateMessage message, DynamicValue value, boolean force) {
        List<ValueListener> listeners = dataSources.get(message.getType());

        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ValueListener valueChangeListener = (ValueListener) iterator.next();

                valueChangeListener.onValueChanged(message, value);
            }
        }

    }

    public void refresh() {
        onRefresh();
    }
}
