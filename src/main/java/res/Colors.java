package res;

import br.com.selledor.cubetimer.R;

/**
 * Colour resource ids; chartColor is a colour value (ARGB).
 */
public final class Colors {
    private Colors() {}

    public static final int idle = R.color.idle;
    public static final int ready = R.color.ready;
    public static final int warning = R.color.warning;
    public static final int highlight = R.color.highlight;
    public static final int itemBackground = R.color.itemBackground;
    public static final int itemSelectedBackground = R.color.itemSelectedBackground;
    public static final int chartColor = 0xFF1E88E5;
}
