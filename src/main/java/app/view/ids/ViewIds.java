/*
 * Holds three ascending int values, viewIdA through viewIdC, as public static fields.
 */
package app.view.ids;

public abstract class ViewIds
{
	public static int viewIdA                    = 2131362056;
	public static int viewIdB                    = 2131362342;
	public static int viewIdC                    = 2131362511;
}
