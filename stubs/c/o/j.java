// Stand-in name for androidx.lifecycle.FlowLiveDataConversions (lifecycle-livedata-ktx, minified as
// c.o.j), whose a(flow) is asLiveData. That library is not served; the Wear library stand-ins hand
// out their state flows as LiveData already, so the conversion gives the same LiveData back.
package c.o;

import androidx.lifecycle.LiveData;

public final class j {
    private j() {
    }

    public static <T> LiveData<T> a(LiveData<T> flow) {
        return flow;
    }
}
