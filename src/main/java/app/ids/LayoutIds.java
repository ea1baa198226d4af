/*
 * Holds one layout resource id as a non-final public static int.
 */
package app.ids;

public abstract class LayoutIds {

    public static int layoutMain = 2131558541;

}
