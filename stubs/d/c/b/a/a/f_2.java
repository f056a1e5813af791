// Stand-in for the analytics SDK's setting status builder (minified d.c.b.a.a.f_2): which keys of
// which shared preferences file hold the setting status values.
package d.c.b.a.a;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class f_2 {
    private final Map<String, Set<String>> keysByPreferences = new HashMap<>();

    public void b(String preferencesName, Set<String> keys) {
        keysByPreferences.put(preferencesName, new HashSet<>(keys));
    }

    public Map<String, Set<String>> c() {
        return new HashMap<>(keysByPreferences);
    }
}
