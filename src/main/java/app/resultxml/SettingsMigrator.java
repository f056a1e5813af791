/*
 * Migration step for the selection map between versions; its method never returns normally.
 */
package app.resultxml;

import java.util.HashMap;

public class SettingsMigrator {
    public final boolean migrateMap(int srcVersion, int dstVersion, HashMap<String, String> selectionMap){
        // 항상 NullPointerException을 던진다.
        throw null;
    }
}
