// Stand-in for the analytics SDK's screen view log builder (minified d.c.b.a.a.e_2): the screen id,
// built into the map the tracker records.
package d.c.b.a.a;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    private final Map<String, String> log = new HashMap<>();

    public e_2() {
        log.put("type", "screen");
    }

    public void f(String screenId) {
        log.put("screen", screenId);
    }

    public Map<String, String> a() {
        return new HashMap<>(log);
    }
}
