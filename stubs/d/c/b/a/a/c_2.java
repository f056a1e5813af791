// Stand-in for the analytics SDK's event log builder (minified d.c.b.a.a.c_2): screen id, event id
// and detail values, built into the map the tracker records.
package d.c.b.a.a;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private final Map<String, String> log = new HashMap<>();

    public c_2() {
        log.put("type", "event");
    }

    public void h(String screenId) {
        log.put("screen", screenId);
    }

    public void g(String eventId) {
        log.put("event", eventId);
    }

    public void f(Map<String, String> details) {
        log.putAll(details);
    }

    public Map<String, String> a() {
        return new HashMap<>(log);
    }
}
