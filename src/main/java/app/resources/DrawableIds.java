/*
 * Holds ten int values, drawableA through drawableJ, as public static non-final fields that rise
 * in declaration order.
 */
package app.resources;

public abstract class DrawableIds
{
	public static int drawableA                  = 2131230876;
	public static int drawableB                  = 2131230931;
	public static int drawableC                  = 2131230933;
	public static int drawableD                  = 2131230941;
	public static int drawableE                  = 2131230942;
	public static int drawableF                  = 2131230943;
	public static int drawableG                  = 2131230952;
	public static int drawableH                  = 2131230953;
	public static int drawableI                  = 2131230955;
	public static int drawableJ                  = 2131230977;
}
