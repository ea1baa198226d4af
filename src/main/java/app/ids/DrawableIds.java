/*
 * Holds three drawable resource ids as non-final public static ints.
 */
package app.ids;

public abstract class DrawableIds {

    public static int iconPrimary = 2131230839;
    public static int iconSecondary = 2131230840;
    public static int iconTertiary = 2131230841;

}
