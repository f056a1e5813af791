/*
 * Debug switch. parseBoolean("false") makes ENABLED always false.
 */
package app.resources2;

public final class DebugFlags {
    public static final boolean ENABLED = Boolean.parseBoolean("false");
}
