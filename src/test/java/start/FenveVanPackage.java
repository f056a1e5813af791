package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the ticking sound package (com.samsung.android.watch.watchface.fenvevan), an outside
 * program: installs it in the package manager with an archive whose assets are the files of a folder
 * (src/test/resources/fenvevan: the 1-second tick samples), so that
 * createPackageContext(...).getAssets().openFd(name) opens them as on the watch.
 */
public final class FenveVanPackage {
    public static final String PACKAGE = "com.samsung.android.watch.watchface.fenvevan";
    public static final String SOUNDS = "src/test/resources/fenvevan";

    private FenveVanPackage() {
    }

    public static void install(Context context) throws IOException {
        File archive = new File(context.getCacheDir(), PACKAGE + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            for (File sound : new File(SOUNDS).listFiles()) {
                byte[] data = Files.readAllBytes(sound.toPath());
                ZipEntry entry = new ZipEntry("assets/" + sound.getName());
                // Stored, not deflated: openFd only opens uncompressed assets.
                CRC32 crc = new CRC32();
                crc.update(data);
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(data.length);
                entry.setCompressedSize(data.length);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(data);
                zip.closeEntry();
            }
        }
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.sourceDir = archive.getPath();
        info.applicationInfo.publicSourceDir = archive.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
