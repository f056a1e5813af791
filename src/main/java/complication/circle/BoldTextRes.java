/*
 * Holds one compile-time int constant, sec_bold, that other code refers to by name.
 */
package complication.circle;

public final class BoldTextRes {
    public static final int sec_bold = 2131296256;
}
