/*
 * Formats colour ints as hex text.
 */
package b.a.a.j;

public class ColorUtils {
    /** A colour as "#RRGGBB". */
    public static String toHex(int color) {
        // The mask drops the alpha byte, so 0xFF336699 prints as #336699.
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
