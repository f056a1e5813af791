/*
 * Migration step for result document elements between versions; its method never returns normally.
 */
package app.resultxml;

import org.w3c.dom.Element;

public class ElementMigrator {
    public final boolean migrateElements(int srcVersion, int dstVersion, Element versionElement, Element resultElement){
        // 항상 NullPointerException을 던진다.
        throw null;
    }
}
