/*
 * Splits a spec at its first two colons and picks one of five constructors by the first part.
 * Every kind gets the same tap PendingIntent and the SOURCE component. The image kinds read a PNG
 * file from disk into an Icon. A kind that is not known throws, and a spec with no colon fails
 * when part[1] is read.
 */
package start;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.RuntimeEnvironment;

import c.b0.e.s0.h.a;
import c.b0.e.s0.h.l;
import c.b0.e.s0.h.m;
import c.b0.e.s0.h.o;
import c.b0.e.s0.h.r;
import c.b0.e.s0.h.w;
import c.b0.e.s0.h.x;
import c.b0.e.s0.h.y;
import c.b0.e.s0.h.z;

/**
 * Complication data as another app's data source sends it, from a short spec:
 * shorttext:TEXT[:TITLE], image:PNG (small image, icon), photo:PNG (small image, photo),
 * mono:PNG (monochromatic image), noperm:TEXT (no permission). Its tap opens the source app.
 */
public final class PublicData {
    public static final ComponentName SOURCE = new ComponentName("com.example.datasource", "com.example.datasource.DataSourceService");

    private PublicData() {
    }

    public static a parse(String spec) throws IOException {
        // The limit of 3 keeps any later colons in the title: "shorttext:12:a:b" gives text "12"
        // and title "a:b", so TEXT itself cannot hold a colon.
        String[] part = spec.split(":", 3);
        Context context = RuntimeEnvironment.getApplication();
        // The tap targets only the source package with ACTION_MAIN, under request code 0; it is
        // immutable, so the receiver cannot fill in the intent.
        PendingIntent tap = PendingIntent.getActivity(context, 0,
                new Intent(Intent.ACTION_MAIN).setPackage(SOURCE.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        switch (part[0]) {
            case "shorttext":
                // With only two parts the title is null.
                return new w(text(part[1]), part.length > 2 ? text(part[2]) : null, null, tap, SOURCE);
            case "image":
                return new y(new x(icon(part[1]), z.ICON), tap, SOURCE);
            case "photo":
                return new y(new x(icon(part[1]), z.PHOTO), tap, SOURCE);
            case "mono":
                return new m(new l(icon(part[1])), tap, SOURCE);
            case "noperm":
                return new o(text(part[1]), null, null, tap, SOURCE);
            default:
                // An unknown kind stops the run here, before any data reaches a slot.
                throw new IllegalArgumentException("unknown public complication data: " + spec);
        }
    }

    private static r text(String text) {
        return new r.Builder(text).build();
    }

    private static Icon icon(String pngPath) throws IOException {
        // The path is resolved against the working directory, and a missing file throws
        // IOException out of parse.
        byte[] png = Files.readAllBytes(Paths.get(pngPath));
        // The Icon covers the whole file, from offset 0 to its full length.
        return Icon.createWithData(png, 0, png.length);
    }
}
