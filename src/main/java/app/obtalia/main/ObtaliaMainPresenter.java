/*
 * Connects the editor fragment, the watchface controller and the editor session. The constructor
 * registers the presenter as the view's ActionCallback and pushes the selection list into the
 * view. Success callbacks forward type and value to the controller, and progress callbacks go to
 * the view. Dismiss and back both end in closeEditor.
 */
package app.obtalia.main;

import app.resources2.AbstractWatchface;
import app.log.Logger;
import app.resource.drawable.ActionCallback;
import app.resource.drawable.ObtaliaListener;
import app.obtalia.selection.GroupSelection;

import java.util.ArrayList;

public class ObtaliaMainPresenter implements ActionCallback {
    public AbstractWatchface editor;

    public c.b0.e.v0.o editorSession;
    public ArrayList<GroupSelection> groupSelections;
    public ObtaliaListener view;

    public ObtaliaMainPresenter(ObtaliaListener view,
                                 AbstractWatchface editor,
                                 c.b0.e.v0.o editorSession,
                                 ArrayList<GroupSelection> selections) {
        this.view = view;
        view.setListener(this);
        this.editor = editor;
        this.editorSession = editorSession;
        this.groupSelections = selections;
        // selections must be non-null, because size() is called on it right away.
        Logger.debug("ObtaliaMainPresenter", "mGroupSelections size : " + this.groupSelections.size());
        this.view.setItems(this.groupSelections);
    }

    @Override
    public void onSuccess(String key, String type, String value) {
        Logger.debug("ObtaliaMainPresenter","onCandidateChanged");
        // The key is not used; only type and value reach the controller.
        editor.onPropertyChanged(type, value);
    }

    @Override
    public void onFailure(String key, String type, String value) {

    }

    @Override
    public void onProgress(String key, String type, String value) {
        view.showMessage(key, type ,value);
    }

    @Override
    public void onDismiss() {
        Logger.debug("ObtaliaMainPresenter", "onStylizeEdgeSwiped");
        closeEditor();

    }

    public void onBackKeyPressed() {
        Logger.debug("ObtaliaMainPresenter", "onBackKeyPressed");
        closeEditor();
    }

    /**
     * Order: the controller resumes its face, the session gets q(true), the counterpart of
     * q(false) in BaseEditorActivity.onEditorSessionReady, and then the view resets.
     */
    public final void closeEditor(){
        editor.onResumeFace();
        editorSession.q(true);
        view.reset();
    }
}
