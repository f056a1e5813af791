/*
 * Builds a static table from color codes to string resource ids once, when the class is
 * initialized, and turns a caller's color code into display text through getColorName. The static
 * initializer parses each hex literal with ColorParser.parseColor and stores the result as a key,
 * paired with a StringIds id. getColorName then looks up the caller's int by exact equality and
 * resolves the stored id through the Context it is given. A code missing from the table is logged
 * through Logger and answered with the weather_no_info text instead of a color name. Many codes
 * share one name, and because each entry is a plain HashMap put, a literal listed twice keeps only
 * its later pairing.
 */
package app.resource;

import android.content.Context;

import app.resources2.StringIds;
import app.log.Logger;

import java.util.HashMap;

/**
 * <p> Lookup table that converts color code to human readable text </p>
 */
public class ColorNameLookup {

    /**
     * Keys are the ints ColorParser.parseColor returns for the literals below, and values are
     * StringIds resource ids later passed to Context.getString. The field is public and static,
     * and its contents are not fixed, so any class can read, add or replace entries, and
     * getColorName sees those changes. Matching is exact int equality: a code that differs from a
     * listed one in any bit finds no entry, however close it is, and falls through to the no-info
     * text.
     */
    public static final HashMap<Integer, Integer> colorNameMap = new HashMap<>();

    static {
        // This static initializer runs once, when the class is first initialized, so every entry
        // is in place before getColorName can read the map. If any ColorParser.parseColor call
        // here threw, class initialization would fail with ExceptionInInitializerError and later
        // uses of the class would also fail. Every literal added must therefore be one that
        // ColorParser.parseColor accepts. If it maps two different literals to the same int, the
        // later put decides the name for both.
        colorNameMap.put(ColorParser.parseColor("#FF000000"), StringIds.color_name_black);
        // The table is many-to-one. This literal, "#FF00438A", "#FF064385", "#FF1E4278" and
        // "#FF244382" all store color_name_deep_blue, so a lookup of any of them returns the same
        // text. The returned name cannot be turned back into a single code.
        colorNameMap.put(ColorParser.parseColor("#FF00438A"), StringIds.color_name_deep_blue);
        colorNameMap.put(ColorParser.parseColor("#FF005490"), StringIds.color_name_deep_blue);
        // Whether a caller's int reaches this entry depends only on it equalling what
        // ColorParser.parseColor returns for "#FF0066F9". For example,
        // getColorName(ColorParser.parseColor("#FF0066F9"), context) takes the found branch and
        // returns context.getString(StringIds.color_name_blue).
        colorNameMap.put(ColorParser.parseColor("#FF0066F9"), StringIds.color_name_blue);
        colorNameMap.put(ColorParser.parseColor("#FF006B6B"), StringIds.color_name_deep_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF007A68"), StringIds.color_name_deep_green);
        // "#FF00997C" and the next literal, "#FF009C7A", are separate keys that store the same
        // bluish_green id. A lookup of either int gives identical text, and removing one entry
        // leaves the other code still named.
        colorNameMap.put(ColorParser.parseColor("#FF00997C"), StringIds.color_name_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF009C7A"), StringIds.color_name_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF00A967"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF00B5AD"), StringIds.color_name_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF018C93"), StringIds.color_name_deep_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF023475"), StringIds.color_name_dark_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF062B32"), StringIds.color_name_very_dark_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF063220"), StringIds.color_name_dark_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF064385"), StringIds.color_name_deep_blue);
        // A second literal for color_name_black, alongside "#FF000000" at the top of the table.
        // Both parsed ints lead to the same black text, so callers cannot tell from the result
        // which of the two codes they passed.
        colorNameMap.put(ColorParser.parseColor("#FF070707"), StringIds.color_name_black);
        colorNameMap.put(ColorParser.parseColor("#FF0A1C6D"), StringIds.color_name_dark_blue);
        colorNameMap.put(ColorParser.parseColor("#FF0B1832"), StringIds.color_name_dark_blue);
        colorNameMap.put(ColorParser.parseColor("#FF0B5252"), StringIds.color_name_dark_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF0E4F5C"), StringIds.color_name_dark_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF0F543E"), StringIds.color_name_dark_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF117184"), StringIds.color_name_deep_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF122E26"), StringIds.color_name_dark_green);
        colorNameMap.put(ColorParser.parseColor("#FF125C50"), StringIds.color_name_dark_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF13E5A3"), StringIds.color_name_light_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF153044"), StringIds.color_name_dark_grayish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF172E5C"), StringIds.color_name_dark_blue);
        colorNameMap.put(ColorParser.parseColor("#FF174D36"), StringIds.color_name_deep_green);
        // "#FF17BA70" and the next literal, "#FF18BC71", differ in only two characters yet each
        // needs its own entry. Lookups are exact, with no nearest-match step, so a code between
        // them returns the no-info text rather than green.
        colorNameMap.put(ColorParser.parseColor("#FF17BA70"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF18BC71"), StringIds.color_name_green);
        // color_name_dark_violet is stored for this literal, for "#FF26175B" and for "#FF2F1E5B".
        // Each of the three ints is a separate key, and all three return the same dark violet
        // text.
        colorNameMap.put(ColorParser.parseColor("#FF190F32"), StringIds.color_name_dark_violet);
        colorNameMap.put(ColorParser.parseColor("#FF1BA868"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF1D3319"), StringIds.color_name_dark_green);
        colorNameMap.put(ColorParser.parseColor("#FF1D97AF"), StringIds.color_name_strong_greenish_blue);
        // Three literals store color_name_dark_gray: this one, "#FF202122" and "#FF4A4A4A". The
        // gray names are separate ids (very_dark_gray, dark_gray, medium_gray, gray, light_gray),
        // each resolved on its own by Context.getString, so changing one resource text leaves the
        // others unchanged.
        colorNameMap.put(ColorParser.parseColor("#FF1E1E1E"), StringIds.color_name_dark_gray);
        colorNameMap.put(ColorParser.parseColor("#FF1E325A"), StringIds.color_name_dark_blue);
        colorNameMap.put(ColorParser.parseColor("#FF1E4278"), StringIds.color_name_deep_blue);
        colorNameMap.put(ColorParser.parseColor("#FF1F6044"), StringIds.color_name_dark_green);
        colorNameMap.put(ColorParser.parseColor("#FF202122"), StringIds.color_name_dark_gray);
        colorNameMap.put(ColorParser.parseColor("#FF2121CF"), StringIds.color_name_vivid_blue);
        colorNameMap.put(ColorParser.parseColor("#FF242933"), StringIds.color_name_dark_grayish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF244382"), StringIds.color_name_deep_blue);
        colorNameMap.put(ColorParser.parseColor("#FF26175B"), StringIds.color_name_dark_violet);
        colorNameMap.put(ColorParser.parseColor("#FF28302E"), StringIds.color_name_dark_grayish_green);
        colorNameMap.put(ColorParser.parseColor("#FF28C6AC"), StringIds.color_name_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF2951A1"), StringIds.color_name_strong_blue);
        colorNameMap.put(ColorParser.parseColor("#FF295D47"), StringIds.color_name_dark_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF296AFF"), StringIds.color_name_blue);
        colorNameMap.put(ColorParser.parseColor("#FF2A4D23"), StringIds.color_name_dark_green);
        colorNameMap.put(ColorParser.parseColor("#FF2A687D"), StringIds.color_name_deep_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF2AD889"), StringIds.color_name_green);
        // color_name_dark_purple is also stored for "#FF4C175D" and "#FF531E5D". Each key is
        // independent, so deleting this line changes only the result for "#FF2D0E33", which then
        // falls back to the no-info text.
        colorNameMap.put(ColorParser.parseColor("#FF2D0E33"), StringIds.color_name_dark_purple);
        // color_name_dark_pink is shared by this literal, "#FF5A2044", "#FF5D0B34" and
        // "#FF5D0B39". The last two differ only in their final character, and both are listed
        // because lookups never round to a neighbouring code.
        colorNameMap.put(ColorParser.parseColor("#FF2D111F"), StringIds.color_name_dark_pink);
        colorNameMap.put(ColorParser.parseColor("#FF2D3417"), StringIds.color_name_dark_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF2D4B43"), StringIds.color_name_dark_grayish_green);
        colorNameMap.put(ColorParser.parseColor("#FF2E1913"), StringIds.color_name_dark_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF2F1E5B"), StringIds.color_name_dark_violet);
        // color_name_dark_red is stored here and for "#FF5A0E0E" and "#FF5C130E". Each of the
        // three parsed ints independently yields the same dark red text.
        colorNameMap.put(ColorParser.parseColor("#FF301212"), StringIds.color_name_dark_red);
        colorNameMap.put(ColorParser.parseColor("#FF301D0F"), StringIds.color_name_dark_orange);
        colorNameMap.put(ColorParser.parseColor("#FF30C76B"), StringIds.color_name_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF31170F"), StringIds.color_name_dark_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FF322813"), StringIds.color_name_dark_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FF325D1C"), StringIds.color_name_dark_green);
        colorNameMap.put(ColorParser.parseColor("#FF3281E6"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF32A8FF"), StringIds.color_name_blue);
        colorNameMap.put(ColorParser.parseColor("#FF32C9AD"), StringIds.color_name_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF32DC8E"), StringIds.color_name_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF33312D"), StringIds.color_name_medium_gray);
        colorNameMap.put(ColorParser.parseColor("#FF333216"), StringIds.color_name_dark_yellow);
        colorNameMap.put(ColorParser.parseColor("#FF3371E6"), StringIds.color_name_blue);
        colorNameMap.put(ColorParser.parseColor("#FF35404D"), StringIds.color_name_dark_grayish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF35465A"), StringIds.color_name_grayish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF358664"), StringIds.color_name_deep_bluish_green);
        // "#FF363527" is the only literal in the table that stores color_name_dark_grayish_olive.
        // Changing or removing this line makes that text unreachable through getColorName, because
        // no other key points to the id.
        colorNameMap.put(ColorParser.parseColor("#FF363527"), StringIds.color_name_dark_grayish_olive);
        colorNameMap.put(ColorParser.parseColor("#FF36454F"), StringIds.color_name_dark_grayish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF3773FF"), StringIds.color_name_blue);
        colorNameMap.put(ColorParser.parseColor("#FF38662F"), StringIds.color_name_deep_green);
        colorNameMap.put(ColorParser.parseColor("#FF397DFF"), StringIds.color_name_blue);
        // The literal "#FF39A8BE" is put twice in a row. HashMap.put replaces the value of an
        // existing key, so once the next line runs this key holds color_name_vivid_greenish_blue,
        // and the greenish_blue id stored here is never returned for it. The previous value that
        // put returns is not used. greenish_blue text is still reachable through other literals
        // such as "#FF3ABBC2".
        colorNameMap.put(ColorParser.parseColor("#FF39A8BE"), StringIds.color_name_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF39A8BE"), StringIds.color_name_vivid_greenish_blue);
        // "#FF3A3A3A" is the only key that stores color_name_very_dark_gray. Other grays in the
        // table map to the separate dark_gray, medium_gray, gray and light_gray ids.
        colorNameMap.put(ColorParser.parseColor("#FF3A3A3A"), StringIds.color_name_very_dark_gray);
        colorNameMap.put(ColorParser.parseColor("#FF3A4B47"), StringIds.color_name_dark_grayish_green);
        colorNameMap.put(ColorParser.parseColor("#FF3ABBC2"), StringIds.color_name_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF3B60AB"), StringIds.color_name_blue);
        colorNameMap.put(ColorParser.parseColor("#FF3C2F38"), StringIds.color_name_dark_grayish_purple);
        colorNameMap.put(ColorParser.parseColor("#FF3C354D"), StringIds.color_name_dark_grayish_violet);
        colorNameMap.put(ColorParser.parseColor("#FF3D73E8"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF3DDB7B"), StringIds.color_name_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF3E1CB1"), StringIds.color_name_deep_violet);
        colorNameMap.put(ColorParser.parseColor("#FF3E322C"), StringIds.color_name_grayish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF3E6A75"), StringIds.color_name_deep_greenish_blue);
        // "#FF3EFF70" is the only key for color_name_brilliant_green. The nearby "#FF3FFF9F"
        // stores brilliant_bluish_green and "#FF3FFFFF" stores brilliant_greenish_blue, so each of
        // these three ids needs its own resource text.
        colorNameMap.put(ColorParser.parseColor("#FF3EFF70"), StringIds.color_name_brilliant_green);
        colorNameMap.put(ColorParser.parseColor("#FF3F4731"), StringIds.color_name_dark_green);
        colorNameMap.put(ColorParser.parseColor("#FF3F9FFF"), StringIds.color_name_blue);
        colorNameMap.put(ColorParser.parseColor("#FF3FFF9F"), StringIds.color_name_brilliant_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF3FFFD0"), StringIds.color_name_light_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF3FFFFF"), StringIds.color_name_brilliant_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF418283"), StringIds.color_name_deep_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF41CFFF"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF42B183"), StringIds.color_name_strong_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF4322B3"), StringIds.color_name_deep_violet);
        colorNameMap.put(ColorParser.parseColor("#FF43302E"), StringIds.color_name_dark_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF434D35"), StringIds.color_name_dark_grayish_green);
        colorNameMap.put(ColorParser.parseColor("#FF447DFF"), StringIds.color_name_blue);
        colorNameMap.put(ColorParser.parseColor("#FF452D82"), StringIds.color_name_deep_violet);
        colorNameMap.put(ColorParser.parseColor("#FF471178"), StringIds.color_name_deep_purple);
        colorNameMap.put(ColorParser.parseColor("#FF47C791"), StringIds.color_name_bluish_green);
        // "#FF483C32" appears here and again on the next line, so the later put leaves the key
        // holding color_name_grayish_brown. This line's id,
        // color_name_dark_grayish_yellowish_brown, is stored for no other literal, so with this
        // order getColorName never returns that text.
        colorNameMap.put(ColorParser.parseColor("#FF483C32"), StringIds.color_name_dark_grayish_yellowish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF483C32"), StringIds.color_name_grayish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF495D58"), StringIds.color_name_dark_grayish_green);
        colorNameMap.put(ColorParser.parseColor("#FF4A4A4A"), StringIds.color_name_dark_gray);
        colorNameMap.put(ColorParser.parseColor("#FF4A74E0"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF4B5BFF"), StringIds.color_name_strong_blue);
        colorNameMap.put(ColorParser.parseColor("#FF4C175D"), StringIds.color_name_dark_purple);
        colorNameMap.put(ColorParser.parseColor("#FF4C516D"), StringIds.color_name_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF4D3541"), StringIds.color_name_dark_grayish_purple);
        colorNameMap.put(ColorParser.parseColor("#FF4D3735"), StringIds.color_name_dark_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF4D4035"), StringIds.color_name_grayish_brown);
        // The green id is reached from many separate literals across the table, such as
        // "#FF00A967", "#FF17BA70", "#FF4EAE5D" and "#FFA4F24A". Each is its own key, and the name
        // is the same whichever of them the caller's int equals.
        colorNameMap.put(ColorParser.parseColor("#FF4EAE5D"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF4F5D13"), StringIds.color_name_dark_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF50404D"), StringIds.color_name_grayish_purple);
        colorNameMap.put(ColorParser.parseColor("#FF515D2B"), StringIds.color_name_dark_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF516183"), StringIds.color_name_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF5206C8"), StringIds.color_name_deep_violet);
        colorNameMap.put(ColorParser.parseColor("#FF531E5D"), StringIds.color_name_dark_purple);
        colorNameMap.put(ColorParser.parseColor("#FF536878"), StringIds.color_name_grayish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF53CFFF"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF543D3F"), StringIds.color_name_dark_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF549947"), StringIds.color_name_strong_green);
        colorNameMap.put(ColorParser.parseColor("#FF553A97"), StringIds.color_name_strong_violet);
        colorNameMap.put(ColorParser.parseColor("#FF554C69"), StringIds.color_name_dark_grayish_violet);
        colorNameMap.put(ColorParser.parseColor("#FF56BD0C"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF575757"), StringIds.color_name_medium_gray);
        colorNameMap.put(ColorParser.parseColor("#FF57C3D9"), StringIds.color_name_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF57DF6C"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF58CD69"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF5A0E0E"), StringIds.color_name_dark_red);
        colorNameMap.put(ColorParser.parseColor("#FF5A2044"), StringIds.color_name_dark_pink);
        colorNameMap.put(ColorParser.parseColor("#FF5A84D9"), StringIds.color_name_blue);
        colorNameMap.put(ColorParser.parseColor("#FF5B4312"), StringIds.color_name_dark_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FF5B442A"), StringIds.color_name_brown);
        colorNameMap.put(ColorParser.parseColor("#FF5B461B"), StringIds.color_name_dark_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FF5B5712"), StringIds.color_name_dark_yellow);
        colorNameMap.put(ColorParser.parseColor("#FF5B5842"), StringIds.color_name_grayish_olive);
        colorNameMap.put(ColorParser.parseColor("#FF5B5922"), StringIds.color_name_dark_yellow);
        colorNameMap.put(ColorParser.parseColor("#FF5BCAE4"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF5C130E"), StringIds.color_name_dark_red);
        colorNameMap.put(ColorParser.parseColor("#FF5C2311"), StringIds.color_name_dark_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FF5C2811"), StringIds.color_name_dark_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FF5C3214"), StringIds.color_name_dark_orange);
        colorNameMap.put(ColorParser.parseColor("#FF5C341B"), StringIds.color_name_brown);
        colorNameMap.put(ColorParser.parseColor("#FF5C3714"), StringIds.color_name_dark_orange);
        // "#FF5C504F" is the only literal that stores color_name_reddish_gray. Like every value
        // here, it is only a resource id, and the visible words come from the Context passed to
        // getColorName.
        colorNameMap.put(ColorParser.parseColor("#FF5C504F"), StringIds.color_name_reddish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF5C8076"), StringIds.color_name_dark_grayish_green);
        colorNameMap.put(ColorParser.parseColor("#FF5CCBE5"), StringIds.color_name_greenish_blue);
        // "#FF5D0B34" and the next literal, "#FF5D0B39", are both dark_pink but remain separate
        // keys. A caller's int has to equal one of them exactly to get that text, and any code
        // between them gets the no-info text.
        colorNameMap.put(ColorParser.parseColor("#FF5D0B34"), StringIds.color_name_dark_pink);
        colorNameMap.put(ColorParser.parseColor("#FF5D0B39"), StringIds.color_name_dark_pink);
        colorNameMap.put(ColorParser.parseColor("#FF5E716A"), StringIds.color_name_dark_grayish_green);
        colorNameMap.put(ColorParser.parseColor("#FF5EC928"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF5F4623"), StringIds.color_name_brown);
        colorNameMap.put(ColorParser.parseColor("#FF5FD9A6"), StringIds.color_name_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FF603FD0"), StringIds.color_name_violet);
        colorNameMap.put(ColorParser.parseColor("#FF61B351"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF61D50D"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF634BA0"), StringIds.color_name_violet);
        colorNameMap.put(ColorParser.parseColor("#FF635147"), StringIds.color_name_light_grayish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF63A2FF"), StringIds.color_name_light_blue);
        // "#FF674C47" is the only key for color_name_grayish_reddish_brown. Nearby brown literals
        // store reddish_brown variants with other modifiers (dark, light, light_grayish), each a
        // separate resource id.
        colorNameMap.put(ColorParser.parseColor("#FF674C47"), StringIds.color_name_grayish_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF677E99"), StringIds.color_name_grayish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF693F23"), StringIds.color_name_brown);
        colorNameMap.put(ColorParser.parseColor("#FF6A6A6A"), StringIds.color_name_gray);
        colorNameMap.put(ColorParser.parseColor("#FF6DE5F4"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF6E0D3E"), StringIds.color_name_deep_pink);
        colorNameMap.put(ColorParser.parseColor("#FF6E5052"), StringIds.color_name_dark_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF6ECC5C"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FF6EFFEB"), StringIds.color_name_brilliant_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF6F7188"), StringIds.color_name_gray);
        colorNameMap.put(ColorParser.parseColor("#FF6F8FE7"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF707070"), StringIds.color_name_medium_gray);
        colorNameMap.put(ColorParser.parseColor("#FF70FF41"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF72CDDB"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF737373"), StringIds.color_name_medium_gray);
        colorNameMap.put(ColorParser.parseColor("#FF73D2E6"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF74853D"), StringIds.color_name_deep_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF752B84"), StringIds.color_name_deep_purple);
        colorNameMap.put(ColorParser.parseColor("#FF757155"), StringIds.color_name_grayish_olive);
        colorNameMap.put(ColorParser.parseColor("#FF766799"), StringIds.color_name_grayish_violet);
        colorNameMap.put(ColorParser.parseColor("#FF779DC1"), StringIds.color_name_grayish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF78784A"), StringIds.color_name_light_grayish_olive);
        colorNameMap.put(ColorParser.parseColor("#FF794FFF"), StringIds.color_name_violet);
        colorNameMap.put(ColorParser.parseColor("#FF799EB7"), StringIds.color_name_light_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF7AEEFF"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF7BA9FE"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF7D6FFF"), StringIds.color_name_violet);
        colorNameMap.put(ColorParser.parseColor("#FF7D7D53"), StringIds.color_name_light_grayish_olive);
        // "#FF7D8984" is the only literal mapped to color_name_greenish_gray. The related
        // light_greenish_gray and pale_greenish_gray ids are stored once each further down, under
        // other literals.
        colorNameMap.put(ColorParser.parseColor("#FF7D8984"), StringIds.color_name_greenish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF7E5E58"), StringIds.color_name_light_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF7E6D5A"), StringIds.color_name_light_grayish_yellowish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF806CFF"), StringIds.color_name_violet);
        colorNameMap.put(ColorParser.parseColor("#FF80C428"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF81878B"), StringIds.color_name_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF818F89"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FF82A3E6"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF834139"), StringIds.color_name_light_grayish_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF8365E6"), StringIds.color_name_violet);
        colorNameMap.put(ColorParser.parseColor("#FF83B9FF"), StringIds.color_name_light_blue);
        // color_name_deep_red is stored for this literal and also for "#FF99231F", "#FF AA330B"
        // without the space, "#FFB3261B", "#FFCD0F00" and "#FFCD5551". All six parsed ints return
        // the same deep red text.
        colorNameMap.put(ColorParser.parseColor("#FF841617"), StringIds.color_name_deep_red);
        colorNameMap.put(ColorParser.parseColor("#FF841C50"), StringIds.color_name_deep_pink);
        colorNameMap.put(ColorParser.parseColor("#FF843993"), StringIds.color_name_strong_purple);
        colorNameMap.put(ColorParser.parseColor("#FF84491E"), StringIds.color_name_deep_orange);
        colorNameMap.put(ColorParser.parseColor("#FF846527"), StringIds.color_name_deep_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FF848132"), StringIds.color_name_deep_yellow);
        colorNameMap.put(ColorParser.parseColor("#FF84B3FF"), StringIds.color_name_brilliant_blue);
        colorNameMap.put(ColorParser.parseColor("#FF85351C"), StringIds.color_name_deep_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FF85AFFF"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF869967"), StringIds.color_name_grayish_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF86BD13"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF876CCC"), StringIds.color_name_violet);
        colorNameMap.put(ColorParser.parseColor("#FF87B37B"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FF89E6BF"), StringIds.color_name_light_bluish_green);
        // "#FF8A8776" is the only key for color_name_light_olive_gray. The olive names written as
        // dark_grayish_olive, grayish_olive and light_grayish_olive are different ids, stored for
        // other literals.
        colorNameMap.put(ColorParser.parseColor("#FF8A8776"), StringIds.color_name_light_olive_gray);
        colorNameMap.put(ColorParser.parseColor("#FF8ACDFF"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF8B8CFF"), StringIds.color_name_violet);
        colorNameMap.put(ColorParser.parseColor("#FF8BADE0"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF8BD17D"), StringIds.color_name_light_green);
        colorNameMap.put(ColorParser.parseColor("#FF8BE2EF"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF8BFEFE"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF8C8767"), StringIds.color_name_light_grayish_olive);
        colorNameMap.put(ColorParser.parseColor("#FF8C8C8C"), StringIds.color_name_gray);
        colorNameMap.put(ColorParser.parseColor("#FF8C92AC"), StringIds.color_name_light_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF8CB4CD"), StringIds.color_name_pale_blue);
        colorNameMap.put(ColorParser.parseColor("#FF8D7A8C"), StringIds.color_name_grayish_purple);
        colorNameMap.put(ColorParser.parseColor("#FF8DA399"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FF8E5E4A"), StringIds.color_name_light_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF8E8279"), StringIds.color_name_light_brownish_gray);
        // color_name_purple is stored for this literal, "#FF9753A4", "#FFA634CC" and "#FFBA3AE5".
        // The shades with modifiers, such as light_purple and deep_purple, are separate ids and so
        // resolve to separate strings.
        colorNameMap.put(ColorParser.parseColor("#FF8F4A9D"), StringIds.color_name_purple);
        // "#FF8F817F" is the only key for color_name_grayish_red, and "#FFB1928E" further down is
        // the only key for color_name_light_grayish_red. Removing either line removes the only
        // path to that text.
        colorNameMap.put(ColorParser.parseColor("#FF8F817F"), StringIds.color_name_grayish_red);
        colorNameMap.put(ColorParser.parseColor("#FF8F8F8F"), StringIds.color_name_gray);
        colorNameMap.put(ColorParser.parseColor("#FF8F9779"), StringIds.color_name_grayish_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF909090"), StringIds.color_name_medium_gray);
        colorNameMap.put(ColorParser.parseColor("#FF90E050"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF91A3B0"), StringIds.color_name_pale_blue);
        colorNameMap.put(ColorParser.parseColor("#FF91BBFF"), StringIds.color_name_brilliant_blue);
        colorNameMap.put(ColorParser.parseColor("#FF91D500"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF9270FF"), StringIds.color_name_violet);
        colorNameMap.put(ColorParser.parseColor("#FF927BCC"), StringIds.color_name_light_violet);
        colorNameMap.put(ColorParser.parseColor("#FF92D8FF"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF936DDE"), StringIds.color_name_light_violet);
        colorNameMap.put(ColorParser.parseColor("#FF946961"), StringIds.color_name_light_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF94AD42"), StringIds.color_name_strong_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF94C686"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FF956ECF"), StringIds.color_name_light_violet);
        colorNameMap.put(ColorParser.parseColor("#FF958070"), StringIds.color_name_light_grayish_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF95E954"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF966F68"), StringIds.color_name_light_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF9690AB"), StringIds.color_name_pale_violet);
        colorNameMap.put(ColorParser.parseColor("#FF96A29D"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FF96B4C8"), StringIds.color_name_light_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF9753A4"), StringIds.color_name_purple);
        colorNameMap.put(ColorParser.parseColor("#FF977F73"), StringIds.color_name_light_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF97D18A"), StringIds.color_name_light_green);
        colorNameMap.put(ColorParser.parseColor("#FF99231F"), StringIds.color_name_deep_red);
        colorNameMap.put(ColorParser.parseColor("#FF996780"), StringIds.color_name_grayish_pink);
        colorNameMap.put(ColorParser.parseColor("#FF996F67"), StringIds.color_name_light_reddish_brown);
        colorNameMap.put(ColorParser.parseColor("#FF998367"), StringIds.color_name_light_brownish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF99BCFF"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF9A94B0"), StringIds.color_name_light_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF9B85CC"), StringIds.color_name_light_violet);
        colorNameMap.put(ColorParser.parseColor("#FF9BBCEF"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FF9DD1F3"), StringIds.color_name_pale_blue);
        colorNameMap.put(ColorParser.parseColor("#FF9DE4F2"), StringIds.color_name_light_greenish_blue);
        colorNameMap.put(ColorParser.parseColor("#FF9E9282"), StringIds.color_name_light_brownish_gray);
        colorNameMap.put(ColorParser.parseColor("#FF9EAE5D"), StringIds.color_name_grayish_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FF9ED5CA"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FF9F98B5"), StringIds.color_name_pale_violet);
        colorNameMap.put(ColorParser.parseColor("#FFA2C23A"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFA2EFD4"), StringIds.color_name_light_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FFA4E196"), StringIds.color_name_light_green);
        colorNameMap.put(ColorParser.parseColor("#FFA4F24A"), StringIds.color_name_green);
        colorNameMap.put(ColorParser.parseColor("#FFA5D7C4"), StringIds.color_name_light_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FFA634CC"), StringIds.color_name_purple);
        colorNameMap.put(ColorParser.parseColor("#FFA6B8CC"), StringIds.color_name_pale_blue);
        colorNameMap.put(ColorParser.parseColor("#FFA7A7FF"), StringIds.color_name_brilliant_violet);
        colorNameMap.put(ColorParser.parseColor("#FFA7B6D6"), StringIds.color_name_blueish_white);
        // orange_yellow is a separate id from orange and from yellow. A code stored with it
        // returns that combined name, never one of the single-word names.
        colorNameMap.put(ColorParser.parseColor("#FFA87418"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFA8A8A8"), StringIds.color_name_gray);
        colorNameMap.put(ColorParser.parseColor("#FFA98CFF"), StringIds.color_name_light_violet);
        colorNameMap.put(ColorParser.parseColor("#FFAA330B"), StringIds.color_name_deep_red);
        colorNameMap.put(ColorParser.parseColor("#FFAA98A9"), StringIds.color_name_pale_purple);
        colorNameMap.put(ColorParser.parseColor("#FFAAF2D4"), StringIds.color_name_light_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FFAB90A1"), StringIds.color_name_light_grayish_purple);
        colorNameMap.put(ColorParser.parseColor("#FFAB94DE"), StringIds.color_name_light_violet);
        // "#FFABABAB" is the only literal that stores color_name_silver. Every other neutral code
        // in the table maps to one of the gray, smoke or white ids.
        colorNameMap.put(ColorParser.parseColor("#FFABABAB"), StringIds.color_name_silver);
        colorNameMap.put(ColorParser.parseColor("#FFABB49C"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FFABC4F5"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FFABD6C0"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FFACC4F2"), StringIds.color_name_light_blue);
        colorNameMap.put(ColorParser.parseColor("#FFAD4424"), StringIds.color_name_strong_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFAD5F28"), StringIds.color_name_strong_orange);
        colorNameMap.put(ColorParser.parseColor("#FFADA935"), StringIds.color_name_strong_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFADBF90"), StringIds.color_name_grayish_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFADEBB8"), StringIds.color_name_light_bluish_green);
        colorNameMap.put(ColorParser.parseColor("#FFAE1F23"), StringIds.color_name_strong_red);
        colorNameMap.put(ColorParser.parseColor("#FFAE2067"), StringIds.color_name_strong_pink);
        colorNameMap.put(ColorParser.parseColor("#FFAE652D"), StringIds.color_name_deep_orange);
        colorNameMap.put(ColorParser.parseColor("#FFAE6600"), StringIds.color_name_deep_orange);
        colorNameMap.put(ColorParser.parseColor("#FFAE855D"), StringIds.color_name_light_brownish_gray);
        colorNameMap.put(ColorParser.parseColor("#FFAE9B82"), StringIds.color_name_light_yellowish_brown);
        colorNameMap.put(ColorParser.parseColor("#FFAED500"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFAF76BA"), StringIds.color_name_light_purple);
        colorNameMap.put(ColorParser.parseColor("#FFAF832C"), StringIds.color_name_strong_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFAFA9C3"), StringIds.color_name_pale_violet);
        colorNameMap.put(ColorParser.parseColor("#FFB1928E"), StringIds.color_name_light_grayish_red);
        colorNameMap.put(ColorParser.parseColor("#FFB1A1E6"), StringIds.color_name_light_violet);
        colorNameMap.put(ColorParser.parseColor("#FFB2A6CC"), StringIds.color_name_pale_violet);
        colorNameMap.put(ColorParser.parseColor("#FFB2BEB5"), StringIds.color_name_light_greenish_gray);
        colorNameMap.put(ColorParser.parseColor("#FFB3261B"), StringIds.color_name_deep_red);
        colorNameMap.put(ColorParser.parseColor("#FFB3B3FF"), StringIds.color_name_brilliant_violet);
        colorNameMap.put(ColorParser.parseColor("#FFB3D7FF"), StringIds.color_name_blueish_white);
        colorNameMap.put(ColorParser.parseColor("#FFB3E6D0"), StringIds.color_name_bluish_green_white);
        colorNameMap.put(ColorParser.parseColor("#FFB4BCC0"), StringIds.color_name_light_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FFB4D8E0"), StringIds.color_name_greenish_blue_white);
        colorNameMap.put(ColorParser.parseColor("#FFB4E6DD"), StringIds.color_name_light_bluish_green);
        // color_name_red is shared by many literals, including "#FFCC3429", "#FFD03643",
        // "#FFE6282D" and "#FFFE413F". The id is stored as an Integer value and unboxed only when
        // getColorName passes it to Context.getString.
        colorNameMap.put(ColorParser.parseColor("#FFB53843"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFB5E141"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFB6E0AF"), StringIds.color_name_greenish_white);
        colorNameMap.put(ColorParser.parseColor("#FFB6F2A9"), StringIds.color_name_light_green);
        colorNameMap.put(ColorParser.parseColor("#FFB880C2"), StringIds.color_name_light_purple);
        colorNameMap.put(ColorParser.parseColor("#FFB89793"), StringIds.color_name_grayish_pink);
        colorNameMap.put(ColorParser.parseColor("#FFB8D94C"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFB9B2A1"), StringIds.color_name_light_brownish_gray);
        // "#FFB9B57D" is the only key for color_name_moderate_greenish_yellow, and "#FFC2B280" a
        // few entries below is the only key for color_name_grayish_greenish_yellow. Each text is
        // reachable through exactly one code.
        colorNameMap.put(ColorParser.parseColor("#FFB9B57D"), StringIds.color_name_moderate_greenish_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFBA3AE5"), StringIds.color_name_purple);
        colorNameMap.put(ColorParser.parseColor("#FFBAA3FE"), StringIds.color_name_light_violet);
        colorNameMap.put(ColorParser.parseColor("#FFBBAD82"), StringIds.color_name_light_brownish_gray);
        // color_name_beige is kept for "#FFBBB29F", "#FFC2B095", "#FFC2B5A3", "#FFD4C9B4",
        // "#FFDECAAF" and "#FFDED2C9". The beige put for "#FFC7ADA3" is later replaced by the
        // entry that follows it.
        colorNameMap.put(ColorParser.parseColor("#FFBBB29F"), StringIds.color_name_beige);
        colorNameMap.put(ColorParser.parseColor("#FFBC2960"), StringIds.color_name_deep_pink);
        colorNameMap.put(ColorParser.parseColor("#FFBCD4E6"), StringIds.color_name_very_pale_blue);
        colorNameMap.put(ColorParser.parseColor("#FFBCD6CB"), StringIds.color_name_pale_blue);
        colorNameMap.put(ColorParser.parseColor("#FFBCEBA5"), StringIds.color_name_light_green);
        colorNameMap.put(ColorParser.parseColor("#FFBD821C"), StringIds.color_name_strong_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFBDADE6"), StringIds.color_name_light_violet);
        colorNameMap.put(ColorParser.parseColor("#FFBDCCA5"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FFBEDFF4"), StringIds.color_name_greenish_blue_white);
        colorNameMap.put(ColorParser.parseColor("#FFBEEF92"), StringIds.color_name_light_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFBFB1D2"), StringIds.color_name_pale_violet);
        colorNameMap.put(ColorParser.parseColor("#FFBFBFBF"), StringIds.color_name_light_gray);
        colorNameMap.put(ColorParser.parseColor("#FFBFD16D"), StringIds.color_name_light_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFC0C8E1"), StringIds.color_name_pale_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FFC187FF"), StringIds.color_name_light_purple);
        colorNameMap.put(ColorParser.parseColor("#FFC1A5F9"), StringIds.color_name_violet_white);
        colorNameMap.put(ColorParser.parseColor("#FFC1B6B3"), StringIds.color_name_pale_red);
        colorNameMap.put(ColorParser.parseColor("#FFC1D6C5"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FFC2B095"), StringIds.color_name_beige);
        colorNameMap.put(ColorParser.parseColor("#FFC2B280"), StringIds.color_name_grayish_greenish_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFC2B5A3"), StringIds.color_name_beige);
        colorNameMap.put(ColorParser.parseColor("#FFC3A6B1"), StringIds.color_name_grayish_pink);
        colorNameMap.put(ColorParser.parseColor("#FFC3B7A7"), StringIds.color_name_pale_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFC3D3FF"), StringIds.color_name_blueish_white);
        colorNameMap.put(ColorParser.parseColor("#FFC4B786"), StringIds.color_name_pale_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFC4B8E6"), StringIds.color_name_violet_white);
        colorNameMap.put(ColorParser.parseColor("#FFC4C3DD"), StringIds.color_name_very_pale_violet);
        colorNameMap.put(ColorParser.parseColor("#FFC68ED0"), StringIds.color_name_light_purple);
        colorNameMap.put(ColorParser.parseColor("#FFC78E5D"), StringIds.color_name_deep_orange);
        // "#FFC7ADA3" is put twice in a row, so the following line's
        // color_name_light_grayish_orange replaces the beige id stored here. The key ends up
        // returning light grayish orange text, which is also stored for "#FFEBBEA7".
        colorNameMap.put(ColorParser.parseColor("#FFC7ADA3"), StringIds.color_name_beige);
        colorNameMap.put(ColorParser.parseColor("#FFC7ADA3"), StringIds.color_name_light_grayish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFC7C7C7"), StringIds.color_name_light_gray);
        colorNameMap.put(ColorParser.parseColor("#FFC85C32"), StringIds.color_name_brown);
        colorNameMap.put(ColorParser.parseColor("#FFC8ABA7"), StringIds.color_name_grayish_pink);
        colorNameMap.put(ColorParser.parseColor("#FFC93F02"), StringIds.color_name_deep_reddish_orange);
        // color_name_lime_green is stored here and for "#FFCFFF41", "#FFD5EF1B", "#FFD5F84A" and
        // "#FFE5FE04". All five keys resolve to the same text.
        colorNameMap.put(ColorParser.parseColor("#FFCAF813"), StringIds.color_name_lime_green);
        colorNameMap.put(ColorParser.parseColor("#FFCBDB99"), StringIds.color_name_yellow_green_white);
        colorNameMap.put(ColorParser.parseColor("#FFCC3429"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFCC9DD5"), StringIds.color_name_light_purple);
        colorNameMap.put(ColorParser.parseColor("#FFCCA5B9"), StringIds.color_name_pale_pink);
        colorNameMap.put(ColorParser.parseColor("#FFCCBDA8"), StringIds.color_name_pale_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFCCC200"), StringIds.color_name_deep_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFCCE773"), StringIds.color_name_light_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFCCE9E7"), StringIds.color_name_bluish_green_white);
        colorNameMap.put(ColorParser.parseColor("#FFCD0F00"), StringIds.color_name_deep_red);
        colorNameMap.put(ColorParser.parseColor("#FFCD5551"), StringIds.color_name_deep_red);
        colorNameMap.put(ColorParser.parseColor("#FFCF2166"), StringIds.color_name_deep_pink);
        colorNameMap.put(ColorParser.parseColor("#FFCF9A90"), StringIds.color_name_pale_red);
        colorNameMap.put(ColorParser.parseColor("#FFCFFF41"), StringIds.color_name_lime_green);
        colorNameMap.put(ColorParser.parseColor("#FFD03643"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFD0D0D0"), StringIds.color_name_light_gray);
        colorNameMap.put(ColorParser.parseColor("#FFD0E9DE"), StringIds.color_name_greenish_white);
        colorNameMap.put(ColorParser.parseColor("#FFD1945E"), StringIds.color_name_deep_orange);
        colorNameMap.put(ColorParser.parseColor("#FFD1C6E5"), StringIds.color_name_violet_white);
        colorNameMap.put(ColorParser.parseColor("#FFD1C95C"), StringIds.color_name_light_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFD1EA27"), StringIds.color_name_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFD38A0E"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFD3C8EA"), StringIds.color_name_violet_white);
        colorNameMap.put(ColorParser.parseColor("#FFD3D6D8"), StringIds.color_name_gray);
        colorNameMap.put(ColorParser.parseColor("#FFD4C9B4"), StringIds.color_name_beige);
        colorNameMap.put(ColorParser.parseColor("#FFD4FAEA"), StringIds.color_name_bluish_green_white);
        colorNameMap.put(ColorParser.parseColor("#FFD55129"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFD5CF25"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFD5EF1B"), StringIds.color_name_lime_green);
        colorNameMap.put(ColorParser.parseColor("#FFD5F84A"), StringIds.color_name_lime_green);
        colorNameMap.put(ColorParser.parseColor("#FFD6C6B0"), StringIds.color_name_pale_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFD6C999"), StringIds.color_name_pale_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFD6CADD"), StringIds.color_name_very_pale_purple);
        colorNameMap.put(ColorParser.parseColor("#FFD6D496"), StringIds.color_name_yellowish_white);
        // "#FFD6E0DC" is put twice in a row. The next line's color_name_pale_greenish_gray
        // replaces the pale_blue id set here, so the key returns pale greenish gray text. No other
        // literal stores pale_greenish_gray, while pale_blue stays reachable through literals such
        // as "#FF8CB4CD".
        colorNameMap.put(ColorParser.parseColor("#FFD6E0DC"), StringIds.color_name_pale_blue);
        colorNameMap.put(ColorParser.parseColor("#FFD6E0DC"), StringIds.color_name_pale_greenish_gray);
        colorNameMap.put(ColorParser.parseColor("#FFD71D7A"), StringIds.color_name_pink);
        colorNameMap.put(ColorParser.parseColor("#FFD7AAE6"), StringIds.color_name_light_purple);
        colorNameMap.put(ColorParser.parseColor("#FFD7CA9C"), StringIds.color_name_orange_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFD7E2FA"), StringIds.color_name_blueish_white);
        colorNameMap.put(ColorParser.parseColor("#FFD87229"), StringIds.color_name_orange);
        colorNameMap.put(ColorParser.parseColor("#FFD89E2A"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFD91C87"), StringIds.color_name_pink);
        colorNameMap.put(ColorParser.parseColor("#FFD92222"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFD9B2A1"), StringIds.color_name_pale_red);
        colorNameMap.put(ColorParser.parseColor("#FFDA5A2E"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFDAD01D"), StringIds.color_name_deep_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFDAD9FB"), StringIds.color_name_violet_white);
        colorNameMap.put(ColorParser.parseColor("#FFDADADA"), StringIds.color_name_light_gray);
        colorNameMap.put(ColorParser.parseColor("#FFDAFAD3"), StringIds.color_name_greenish_white);
        colorNameMap.put(ColorParser.parseColor("#FFDB3F3A"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFDB555B"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFDBA93E"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFDBBC65"), StringIds.color_name_light_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFDBCD00"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFDDB8E6"), StringIds.color_name_purplish_white);
        colorNameMap.put(ColorParser.parseColor("#FFDE0082"), StringIds.color_name_pink);
        colorNameMap.put(ColorParser.parseColor("#FFDE561D"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFDECAAF"), StringIds.color_name_beige);
        colorNameMap.put(ColorParser.parseColor("#FFDED2C9"), StringIds.color_name_beige);
        colorNameMap.put(ColorParser.parseColor("#FFDED88B"), StringIds.color_name_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFDEEBA4"), StringIds.color_name_light_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFDEF08B"), StringIds.color_name_light_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFDEF29E"), StringIds.color_name_light_yellow_green);
        colorNameMap.put(ColorParser.parseColor("#FFDEF5FA"), StringIds.color_name_greenish_blue_white);
        colorNameMap.put(ColorParser.parseColor("#FFDF5347"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFDFB4A7"), StringIds.color_name_light_orange);
        colorNameMap.put(ColorParser.parseColor("#FFE0C3A8"), StringIds.color_name_orangish_white);
        colorNameMap.put(ColorParser.parseColor("#FFE0C3C1"), StringIds.color_name_pale_red);
        colorNameMap.put(ColorParser.parseColor("#FFE0CEA6"), StringIds.color_name_orange_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFE1A9A9"), StringIds.color_name_reddish_white);
        colorNameMap.put(ColorParser.parseColor("#FFE37575"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFE3B3D4"), StringIds.color_name_pinkish_white);
        // color_name_smoke is stored for three literals: this one, "#FFE7EFF5" and "#FFECECEC".
        // Any of their parsed ints returns the same smoke text.
        colorNameMap.put(ColorParser.parseColor("#FFE3E3E3"), StringIds.color_name_smoke);
        colorNameMap.put(ColorParser.parseColor("#FFE48DFF"), StringIds.color_name_light_purple);
        colorNameMap.put(ColorParser.parseColor("#FFE5FE04"), StringIds.color_name_lime_green);
        colorNameMap.put(ColorParser.parseColor("#FFE6282D"), StringIds.color_name_red);
        // color_name_brilliant_red is shared by this literal, "#FFEB5858", "#FFF76868" and
        // "#FFF93232". It is a separate id from red, light_red and strong_red, so these codes get
        // their own wording.
        colorNameMap.put(ColorParser.parseColor("#FFE64545"), StringIds.color_name_brilliant_red);
        colorNameMap.put(ColorParser.parseColor("#FFE64600"), StringIds.color_name_deep_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFE66E00"), StringIds.color_name_orange);
        colorNameMap.put(ColorParser.parseColor("#FFE676B7"), StringIds.color_name_light_pink);
        colorNameMap.put(ColorParser.parseColor("#FFE68A6E"), StringIds.color_name_light_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFE69575"), StringIds.color_name_light_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFE6BAAE"), StringIds.color_name_reddish_orange_white);
        colorNameMap.put(ColorParser.parseColor("#FFE6D3DB"), StringIds.color_name_pale_pink);
        colorNameMap.put(ColorParser.parseColor("#FFE6DEFA"), StringIds.color_name_violet_white);
        colorNameMap.put(ColorParser.parseColor("#FFE7EFF5"), StringIds.color_name_smoke);
        colorNameMap.put(ColorParser.parseColor("#FFE7F2D9"), StringIds.color_name_yellow_green_white);
        colorNameMap.put(ColorParser.parseColor("#FFE8534A"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFE8AE74"), StringIds.color_name_light_orange);
        colorNameMap.put(ColorParser.parseColor("#FFE9E9ED"), StringIds.color_name_pale_bluish_gray);
        colorNameMap.put(ColorParser.parseColor("#FFE9ECEE"), StringIds.color_name_light_gray);
        colorNameMap.put(ColorParser.parseColor("#FFE9FF00"), StringIds.color_name_yellow_green);
        // "#FFEAD8D7" is put twice in a row, so the next line's color_name_very_pale_red replaces
        // the pale_red id stored here. very_pale_red is stored for no other literal, and pale_red
        // text remains reachable through keys such as "#FFC1B6B3".
        colorNameMap.put(ColorParser.parseColor("#FFEAD8D7"), StringIds.color_name_pale_red);
        colorNameMap.put(ColorParser.parseColor("#FFEAD8D7"), StringIds.color_name_very_pale_red);
        colorNameMap.put(ColorParser.parseColor("#FFEB4237"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFEB5858"), StringIds.color_name_brilliant_red);
        colorNameMap.put(ColorParser.parseColor("#FFEBBCBF"), StringIds.color_name_reddish_white);
        colorNameMap.put(ColorParser.parseColor("#FFEBBEA7"), StringIds.color_name_light_grayish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFECECEC"), StringIds.color_name_smoke);
        colorNameMap.put(ColorParser.parseColor("#FFECF1DB"), StringIds.color_name_pale_green);
        colorNameMap.put(ColorParser.parseColor("#FFEE4747"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFEE5E2C"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFEE6767"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFEF3793"), StringIds.color_name_pink);
        colorNameMap.put(ColorParser.parseColor("#FFEF379F"), StringIds.color_name_pink);
        colorNameMap.put(ColorParser.parseColor("#FFEF67AB"), StringIds.color_name_light_pink);
        colorNameMap.put(ColorParser.parseColor("#FFEFC5BE"), StringIds.color_name_reddish_orange_white);
        colorNameMap.put(ColorParser.parseColor("#FFEFCB77"), StringIds.color_name_orange_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFF02819"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFF02A79"), StringIds.color_name_deep_pink);
        colorNameMap.put(ColorParser.parseColor("#FFF03426"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFF06F48"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFF0873C"), StringIds.color_name_orange);
        // "#FFF0A21D" and the next literal, "#FFF0A21E", differ only in their last character, and
        // both store orange_yellow. Exact matching means each needs its own line, and dropping one
        // would make that code return the no-info text.
        colorNameMap.put(ColorParser.parseColor("#FFF0A21D"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF0A21E"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF1AE4A"), StringIds.color_name_light_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF1B212"), StringIds.color_name_light_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF1FAD3"), StringIds.color_name_yellow_green_white);
        colorNameMap.put(ColorParser.parseColor("#FFF2636A"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFF29400"), StringIds.color_name_orange);
        colorNameMap.put(ColorParser.parseColor("#FFF2A51F"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF2ADFF"), StringIds.color_name_light_purple);
        colorNameMap.put(ColorParser.parseColor("#FFF2B6D1"), StringIds.color_name_pinkish_white);
        // color_name_white is stored for this literal, "#FFF8F9F3" and "#FFFFFFFF". Near-white
        // codes such as "#FFF2B6D1" store other ids like pinkish_white, so they do not return
        // plain white.
        colorNameMap.put(ColorParser.parseColor("#FFF2F2F2"), StringIds.color_name_white);
        colorNameMap.put(ColorParser.parseColor("#FFF36428"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFF46D74"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFF47E7E"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFF48867"), StringIds.color_name_light_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFF499C7"), StringIds.color_name_light_pink);
        colorNameMap.put(ColorParser.parseColor("#FFF4ABD4"), StringIds.color_name_light_pink);
        colorNameMap.put(ColorParser.parseColor("#FFF4C6C5"), StringIds.color_name_reddish_orange_white);
        colorNameMap.put(ColorParser.parseColor("#FFF4D8FA"), StringIds.color_name_purplish_white);
        colorNameMap.put(ColorParser.parseColor("#FFF51494"), StringIds.color_name_pink);
        colorNameMap.put(ColorParser.parseColor("#FFF57EC3"), StringIds.color_name_light_pink);
        colorNameMap.put(ColorParser.parseColor("#FFF5C1AB"), StringIds.color_name_light_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFF5CEC8"), StringIds.color_name_reddish_orange_white);
        colorNameMap.put(ColorParser.parseColor("#FFF5E5D2"), StringIds.color_name_pale_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF66155"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFF68E2D"), StringIds.color_name_orange);
        colorNameMap.put(ColorParser.parseColor("#FFF69797"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFF6B1AC"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFF76868"), StringIds.color_name_brilliant_red);
        colorNameMap.put(ColorParser.parseColor("#FFF8A17E"), StringIds.color_name_light_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFF8B09A"), StringIds.color_name_light_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFF8F9F3"), StringIds.color_name_white);
        colorNameMap.put(ColorParser.parseColor("#FFF93232"), StringIds.color_name_brilliant_red);
        colorNameMap.put(ColorParser.parseColor("#FFF9E234"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF9EE34"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF9F5AE"), StringIds.color_name_light_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF9F699"), StringIds.color_name_light_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFF9F8F4"), StringIds.color_name_pale_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFAA467"), StringIds.color_name_light_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFAB427"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFAD2E6"), StringIds.color_name_pinkish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFAF56C"), StringIds.color_name_light_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFBC966"), StringIds.color_name_light_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFBCACA"), StringIds.color_name_reddish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFBCADD"), StringIds.color_name_pinkish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFBD7CC"), StringIds.color_name_reddish_orange_white);
        colorNameMap.put(ColorParser.parseColor("#FFFBDA98"), StringIds.color_name_light_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFBE2B0"), StringIds.color_name_light_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFBF9C9"), StringIds.color_name_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFCBD7E"), StringIds.color_name_light_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFCC298"), StringIds.color_name_light_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFCD5B1"), StringIds.color_name_light_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFCF983"), StringIds.color_name_light_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFDDA55"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFDDB7D"), StringIds.color_name_light_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFDE0CC"), StringIds.color_name_orangish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFDEDCC"), StringIds.color_name_orange_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFE413F"), StringIds.color_name_red);
        colorNameMap.put(ColorParser.parseColor("#FFFEB728"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFECE3F"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFEDA53"), StringIds.color_name_yellow);
        // "#FFFF3FFF" is the only literal mapped to color_name_brilliant_pink. Other pink codes
        // use the pink, light_pink, deep_pink, strong_pink, dark_pink, pale_pink or grayish_pink
        // ids.
        colorNameMap.put(ColorParser.parseColor("#FFFF3FFF"), StringIds.color_name_brilliant_pink);
        colorNameMap.put(ColorParser.parseColor("#FFFF4E4E"), StringIds.color_name_strong_red);
        colorNameMap.put(ColorParser.parseColor("#FFFF5F1C"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFF6E8C"), StringIds.color_name_pink);
        colorNameMap.put(ColorParser.parseColor("#FFFF703F"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFF706F"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFFF7178"), StringIds.color_name_light_pink);
        colorNameMap.put(ColorParser.parseColor("#FFFF756D"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFFF7A00"), StringIds.color_name_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFF7A4C"), StringIds.color_name_reddish_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFF8155"), StringIds.color_name_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFF86CA"), StringIds.color_name_light_pink);
        colorNameMap.put(ColorParser.parseColor("#FFFF8887"), StringIds.color_name_light_red);
        colorNameMap.put(ColorParser.parseColor("#FFFF933B"), StringIds.color_name_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFF9947"), StringIds.color_name_light_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFF99D2"), StringIds.color_name_light_pink);
        colorNameMap.put(ColorParser.parseColor("#FFFF9E40"), StringIds.color_name_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFFA0D5"), StringIds.color_name_light_pink);
        colorNameMap.put(ColorParser.parseColor("#FFFFA352"), StringIds.color_name_light_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFFA65F"), StringIds.color_name_light_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFFA943"), StringIds.color_name_orange);
        colorNameMap.put(ColorParser.parseColor("#FFFFC4A6"), StringIds.color_name_reddish_orange_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFCDD1"), StringIds.color_name_reddish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFCF2B"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFCFAD"), StringIds.color_name_light_reddish_orange);
        // color_name_brilliant_orange_yellow is stored for this literal and for "#FFFFD58C" a few
        // entries below. The other orange-yellow ids, such as light_orange_yellow and
        // orange_yellow, are separate resources.
        colorNameMap.put(ColorParser.parseColor("#FFFFD07F"), StringIds.color_name_brilliant_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFD1B2"), StringIds.color_name_orangish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFD317"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFD58C"), StringIds.color_name_brilliant_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFD629"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFD84F"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFD936"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFDBD9"), StringIds.color_name_reddish_orange_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFDE42"), StringIds.color_name_orange_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFE0CA"), StringIds.color_name_orangish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFEDC7"), StringIds.color_name_orange_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFEF38"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFEFE1"), StringIds.color_name_reddish_orange_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFF100"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFF4CE"), StringIds.color_name_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFF5CD"), StringIds.color_name_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFF5D9"), StringIds.color_name_yellowish_white);
        colorNameMap.put(ColorParser.parseColor("#FFFFF844"), StringIds.color_name_yellow);
        colorNameMap.put(ColorParser.parseColor("#FFFFFF40"), StringIds.color_name_yellow);
        // The last put of the initializer. After it, the map holds one value per distinct parsed
        // key, and for a repeated literal that value is the last one put. getColorName reads this
        // final state unless other code has since changed the public map. For example, passing the
        // int parsed from "#FFFFFFFF" returns white text.
        colorNameMap.put(ColorParser.parseColor("#FFFFFFFF"), StringIds.color_name_white);
    }

    /**
     * Converts a color code to a human readable string name; unknown codes
     * yield the "no info" text.
     */
    public static String getColorName(int colorCode, Context context) {
        // HashMap.get returns null for a missing key, and unboxing that null to the int that
        // getString needs would throw a NullPointerException. That is why the containsKey test
        // comes first, at the cost of a second hash lookup. colorCode is autoboxed to Integer for
        // both calls, and Integer equality matches by value, not by object identity.
        if (colorNameMap.containsKey(colorCode)) {
            // The map value is a string resource id. context.getString resolves it against that
            // Context's resources, so the same code can produce different text under different
            // locales or configurations. For example, a code equal to
            // ColorParser.parseColor("#FF000000") returns
            // context.getString(StringIds.color_name_black).
            return context.getString(colorNameMap.get(colorCode));
        } else {
            // Every miss is logged at error level under the tag "ColorCodeName". The code is
            // concatenated as a signed decimal int, not in the hex spelling the table uses, so
            // matching a logged value to a literal needs a conversion first.
            Logger.error("ColorCodeName", "getColorName: no name found for colorCode = [" + colorCode + "]");
            // Unknown codes get the weather_no_info text instead of a color name. Both branches
            // return the result of context.getString, so a miss never comes back as null from this
            // method's own logic, and a caller cannot tell a miss from a hit except by comparing
            // against that text.
            return context.getString(StringIds.weather_no_info);
        }
    }
}
