package in.cyvozo.android;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * The config's colour strings parsed once into colour ints.
 */
public class ConfigColor {
    private final int primaryColor;
    private final int accentColor;
    private final int seatAvailableColor;
    private final int seatUnavailableColor;
    private final int textColor;
    private final int disabledColor;

    public ConfigColor(Config config) {
        primaryColor = parse(config.getPrimaryColour(), "#C62828");
        accentColor = parse(config.getAccentColour(), "#FFB300");
        seatAvailableColor = parse(config.getAvailableColour(), "#2E7D32");
        seatUnavailableColor = parse(config.getUnavailableColour(), "#9E9E9E");
        textColor = parse(config.getTextColour(), "#212121");
        disabledColor = parse(config.getDisabledColour(), "#BDBDBD");
    }

    private static int parse(String colour, String fallback) {
        try {
            return Color.parseColor(colour);
        } catch (RuntimeException e) {
            return Color.parseColor(fallback);
        }
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    /** The primary colour at about a fifth of its opacity, for selected backgrounds. */
    public int getPrimaryAlphaColor() {
        return (primaryColor & 0x00FFFFFF) | 0x33000000;
    }

    /**
     * Colours for the items of a bar of the primary colour: white or black, whichever reads on it,
     * at half strength for the items not checked.
     */
    public ColorStateList getOnPrimaryColors() {
        int on = ColorUtils.calculateLuminance(primaryColor) > 0.5 ? Color.BLACK : Color.WHITE;
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{on, (on & 0x00FFFFFF) | 0x80000000});
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getSeatAvailableColor() {
        return seatAvailableColor;
    }

    public int getSeatUnavailableColor() {
        return seatUnavailableColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Text colours for grid cells: the primary colour when selected, disabled grey when off. */
    public ColorStateList getGridTextColors() {
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}},
                new int[]{primaryColor, disabledColor, textColor});
    }
}
