package app.obtalia.selection;

/**
 * One chip of the colour chip: the drawable it shows. A chip made from its drawable alone carries
 * no colour code, so ColorChip shows the drawable as it is.
 */
public class ColorChipItem {
    public final int drawableId;
    public final String colorCode;

    public ColorChipItem(int drawableId) {
        this.drawableId = drawableId;
        this.colorCode = null;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getColorCode() {
        return colorCode;
    }
}
