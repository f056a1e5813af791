/*
 * Sets the typeface and text size on the paint for the nodes that follow, and uses no width. A
 * family name is looked up in a fixed list of font file paths. The first file that exists is
 * loaded and cached for that family; if none exists, a system typeface is made from the name.
 * During layout, applyPaint sets the unscaled size, while draw multiplies the size by the draw
 * scale.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Typeface;

import app.log.Logger;
import app.resource.IndentedPrinter;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontNode extends DrawNode {
    public String family;
    public float size;
    public Typeface typeface;

    /**
     * Candidate files for each family, tried in order; a family missing from this map is never
     * cached.
     */
    public static final Map<String, List<String>> familyFiles = new HashMap<>();

    static {
        familyFiles.put("sec", Arrays.asList("/system/fonts/SEC-Regular.ttf", "/system/fonts/Roboto-Regular.ttf"));
        familyFiles.put("sec-medium", Arrays.asList("/system/fonts/SEC-Medium.ttf", "/system/fonts/Roboto-Medium.ttf"));
        familyFiles.put("roboto-black", Arrays.asList("/system/fonts/Roboto-Black.ttf"));
        familyFiles.put("roboto-bold", Arrays.asList("/system/fonts/Roboto-Bold.ttf"));
    }

    public FontNode(Typeface typeface, float size) {
        // A node built from a Typeface gets the placeholder family "empty", which only describe
        // shows.
        this.family = "empty";
        this.typeface = typeface;
        this.size = size;
    }

    public FontNode(FontNode node) {
        this.family = node.family;
        this.size = node.size;
        this.typeface = node.typeface;
    }

    public FontNode(String family, float size) {
        this.family = family;
        this.size = size;
        this.typeface = loadTypeface(family);
    }

    /**
     * Static and shared by all FontNode instances; entries are added only for families listed in
     * familyFiles.
     */
    public static final Map<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(String family) {
        if (typefaceCache.containsKey(family)) {
            return typefaceCache.get(family);
        }

        if (familyFiles.containsKey(family)) {
            List<String> files = familyFiles.get(family);
            for (int i = 0; i < files.size(); i++) {
                File file = new File(files.get(i));
                // For example, for "sec", if SEC-Regular.ttf is absent but Roboto-Regular.ttf
                // exists, the Roboto file is loaded and cached under "sec".
                if (file.exists()) {
                    Typeface typeface = Typeface.createFromFile(file);
                    typefaceCache.put(family, typeface);
                    Logger.info("FontNode", "Typeface loaded for family[" + family + "] from predefined list");
                    return typeface;
                }
            }
            // When no listed file exists, the system lookup by name is cached instead, so the file
            // checks run once per family.
            Typeface typeface = Typeface.create(family, Typeface.NORMAL);
            typefaceCache.put(family, typeface);
            Logger.info("FontNode", "Typeface added for family[" + family + "]");
            return typeface;
        }
        // Families not in the list are created again on every call and never cached.
        return Typeface.create(family, Typeface.NORMAL);
    }

    @Override
    public float draw(Canvas canvas, Path path, float advance, float availableWidth, float scale, NodePaint paint) {
        paint.setTypeface(typeface);
        // Draw-time size is scaled, so size 12 at scale 2 gives 24 px text.
        paint.setTextSize(size * scale);
        return 0;
    }

    @Override
    public void describe(IndentedPrinter out) {
        out.printLine("FontNode family:" + family + " size:" + size + " typeface:" + typeface);
    }

    @Override
    public void applyPaint(NodePaint p) {
        super.applyPaint(p);
        p.setTypeface(typeface);
        p.setTextSize(size);
    }
}
