/*
 * Chooses one content provider from an ordered list of candidates and manages a service binding to
 * that provider's component. The first call to getAuthority, bindProvider or unbindProvider
 * resolves the list once through PackageManager and caches the index of the first authority that
 * resolves, and later calls reuse that index. bindProvider and unbindProvider act only when the
 * chosen entry has a component. bindState is updated by the connection callbacks: bindProvider
 * skips only when it is BOUND, and unbindProvider skips only when it is UNBOUND.
 */
package app.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.IBinder;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Selects the first content provider whose authority resolves and binds to its service.</p>
 */
public class ContentProviderSelector {

    private static final String TAG = "ContentProviderSelector";

    /**
     * <p>A content provider definition with authority and component name!</p>
     */
    public static class ProviderAuthority {

        final String authority;
        final ComponentName component;

        public ProviderAuthority(String authority, ComponentName component) {
            this.authority = authority;
            this.component = component;
        }

        /**
         * returns a content provider definition from an authority.
         */
        public static ProviderAuthority ofAuthority(String authority) {
            return new ProviderAuthority(authority, null);
        }

        /**
         * returns a content provider definition with an authority and a component name.
         */
        public static ProviderAuthority ofComponent(String authority, ComponentName component) {
            return new ProviderAuthority(authority, component);
        }

        public String getAuthority() {
            return authority;
        }

        public ComponentName getComponent() {
            return component;
        }
    }

    /**
     * Returned when no candidate resolved. Its authority and component are both null, so
     * getAuthority returns null and bindProvider and unbindProvider return without doing anything.
     */
    final static ProviderAuthority noProvider = ProviderAuthority.ofAuthority(null);

    private final Context appContext;
    private final List<ProviderAuthority> providers = new ArrayList<>();
    // -1: not resolved yet, -2: no provider found
    private int selectedIndex = -1;

    enum BindState {UNBOUND, BINDING, BOUND}

    /**
     * Written by bindProvider, by unbindProvider and by the connection callbacks below.
     */
    BindState bindState = BindState.UNBOUND;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bindState = BindState.BOUND;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding remains registered with the system after a disconnect, so the state goes
            // back to BINDING rather than UNBOUND, and a later unbindProvider still releases it.
            bindState = BindState.BINDING;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // A dead binding is released, and a new bindService call is made for the same selected
            // component.
            unbindProvider();
            bindProvider();
        }
    };

    /**
     * construct a new instance with a context and the candidate providers.
     */
    public ContentProviderSelector(Context context, List<ProviderAuthority> providers) {
        // keep only the application context.
        this.appContext = context.getApplicationContext();
        // A null list leaves no candidates, so resolution ends at -2. The entries are copied into
        // this object's own list, so later changes to the caller's list have no effect.
        if (providers != null) {
            this.providers.addAll(providers);
        }
    }

    /**
     * bind to the content provider service.
     */
    public void bindProvider() {
        final ComponentName component = getSelectedComponent();

        // Entries created with ofAuthority have no component, so for them binding is skipped
        // entirely.
        if (component == null) {
            return;
        }

        // BINDING does not prevent another bindService call; only BOUND does.
        if (bindState != BindState.BOUND) {
            try {
                final boolean bound = appContext.bindService(
                        new Intent().setComponent(component),
                        connection,
                        Context.BIND_AUTO_CREATE);
                // When bindService returns false, bindState is left unchanged and only an error is
                // logged.
                if (bound) {
                    bindState = BindState.BINDING;
                } else {
                    Logger.error(TAG, "failed to bind service with " + component);
                }
            } catch (Exception e) {
                Logger.error(TAG, "failed to bindService!! e:" + e);
            }
        }
    }

    /**
     * get an authority for a content provider.
     */
    public String getAuthority() {
        return getSelectedProvider().getAuthority();
    }

    private ProviderAuthority getSelectedProvider() {
        resolveProvider();

        // Both sentinel values map to noProvider. Once resolveProvider has run, -1 can no longer
        // remain, so here the value is effectively -2.
        if (selectedIndex == -1 || selectedIndex == -2) {
            return noProvider;
        }
        return providers.get(selectedIndex);
    }

    private ComponentName getSelectedComponent() {
        return getSelectedProvider().getComponent();
    }

    /**
     * unbind the content provider service.
     */
    public void unbindProvider() {
        final ComponentName component = getSelectedComponent();
        if (component == null) {
            return;
        }

        // unbindService runs in BINDING as well as in BOUND, so a binding that has not yet
        // connected is also released.
        if (bindState != BindState.UNBOUND) {
            try {
                appContext.unbindService(connection);
                bindState = BindState.UNBOUND;
            } catch (Exception e) {
                Logger.error(TAG, "failed to unbindService!! e:" + e);
            }
        }
    }

    private void resolveProvider() {
        // already resolved
        if (selectedIndex != -1) {
            return;
        }

        final PackageManager pm = appContext.getPackageManager();

        // Candidates are tried in list order. For example, with [a, b, c] where only b and c
        // resolve, index 1 is chosen and c is never checked.
        for (int i = 0; i < providers.size(); i++) {
            final String authority = providers.get(i).getAuthority();
            ProviderInfo info = pm.resolveContentProvider(authority, 0);
            if (info != null) {
                selectedIndex = i;
                Logger.info(TAG, "found content provider for authority:" + authority);
                break;
            } else {
                Logger.warn(TAG, "content provider not found for authority:" + authority);
            }
        }
        // -2 records that the search failed, so the PackageManager lookups are not repeated on
        // later calls.
        if (selectedIndex == -1) {
            selectedIndex = -2;
            Logger.error(TAG, "all authorities not found!!");
        }
    }
}
