package b.a.a.j;

public class g {
    /** A colour as "#RRGGBB". */
    public static String c(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
