// Stand-in for the vendor's Debug.semIsProductDev(), which stock Android's Debug lacks: a user
// build, unless the JVM runs with -Dro.product_dev=true.
package android.os;

public final class SemDebug {
    private SemDebug() {
    }

    public static boolean semIsProductDev() {
        return Boolean.getBoolean("ro.product_dev");
    }
}
