/*
 * Checks colour parsing of #AARRGGBB, of #RRGGBB, and of #RRGGBB followed by a percent opacity,
 * and checks that resolve multiplies two ARGB colours channel by channel.
 */
package app.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ColorParserTest {
    @Test
    public void parsesArgbAndPercentOpacityForms() {
        assertEquals(0x80FF8000, ColorParser.parseColor("#80FF8000"));
        assertEquals(0xFF123456, ColorParser.parseColor("#123456"));
        // Six hex digits and then 60%: 60% of 255 is 153, or 0x99, which becomes the alpha over
        // black.
        assertEquals(0x99000000, ColorParser.parse("#00000060%"));
        assertEquals(0xFFFFFFFF, ColorParser.parseColor("#FFFFFF100%"));
        assertEquals(0x00ABCDEF, ColorParser.parseColor("#ABCDEF0%"));
    }

    @Test
    public void resolveMultipliesChannelsSoWhiteKeepsTheColor() {
        assertEquals(0xFF336699, ColorParser.resolve(0xFF336699, 0xFFFFFFFF));
        // Alpha 0x80 times 0xFF/255 stays 0x80, and each white channel times a zero channel gives
        // 0.
        assertEquals(0x80000000, ColorParser.resolve(0xFFFFFFFF, 0x80000000));
    }
}
