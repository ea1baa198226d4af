package res;

/**
 * Colour values (ARGB), not resource ids.
 */
public final class Colors {
    private Colors() {}

    public static final int chartColor = 0xFF1E88E5;
}
