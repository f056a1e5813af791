package app.obtalia.main;

import android.view.View;

/**
 * Forwards clicks to ObtaliaMainFragment.onCandidateClicked only when built enabled; the flag
 * cannot change afterwards.
 */
public class ConditionalClickListener implements View.OnClickListener {
    public final ObtaliaMainFragment _owner;
    public final boolean _enabled;

    public ConditionalClickListener(ObtaliaMainFragment owner, boolean enabled)
    {
        _owner = owner;
        _enabled = enabled;
    }
    @Override
    public void onClick(View v) {
        if (_enabled) {
            _owner.onCandidateClicked(v);

        }
    }
}
