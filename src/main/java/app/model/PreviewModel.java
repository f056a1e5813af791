/*
 * Base for preview models, adding a reference count on top of the data model. The first acquire
 * registers a no-op listener for DataField.NONE, and the release that brings the count back to
 * zero removes that listener, so the listener is held only while the count is positive.
 */
package app.model;

import android.content.Context;

import app.log.Logger;
import app.resource.DumpWriter;

public abstract class PreviewModel extends DataModel {

    private int referenceCount = 0;

    /**
     * A single instance is kept so that the removeListener call removes exactly the listener that
     * addListener registered.
     */
    private final ValueListener noopListener = (v1, v2) -> {
    };

    public PreviewModel(Context context, String name) {
        super(context, name);
    }

    public void release() {
        --referenceCount;
        Logger.info("ModelPreview", "referenceCount:" + referenceCount);
        // A release without a matching acquire would drive the count below zero; it is reset to 0
        // and a stack trace is printed to help locate the caller.
        if (referenceCount == 0) {
            removeListener(DataField.NONE, noopListener);
        } else if (referenceCount < 0) {
            referenceCount = 0;
            Logger.error("ModelPreview", "wrong referenceCount[" + referenceCount + "] reset to 0!!");
            new Exception().printStackTrace();
        }
    }

    public void acquire() {
        ++referenceCount;
        Logger.info("ModelPreview", "referenceCount:" + referenceCount);
        // Only the transition from 0 to 1 registers the listener; later acquires only increase the
        // count.
        if (referenceCount == 1) {
            addListener(DataField.NONE, noopListener);
        }
    }

    @Override
    public void onDump(DumpWriter dumpWriter) {
        dumpWriter.println("referenceCount:" + referenceCount);
    }

    @Override
    public void onChangeNotifyStarted() {

    }

    @Override
    public void onChangeNotifyStopped() {

    }
}
