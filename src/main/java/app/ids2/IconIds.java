/*
 * Holds three raw integer resource ids as public, mutable static fields.
 */
package app.ids2;

public abstract class IconIds {

    // Raw resource ids
    public static int primaryIconId = 2131165330;
    public static int secondaryIconId = 2131165331;
    public static int tertiaryIconId = 2131165332;
}
