/*
 * Holds six int values, stringA through stringF, as public static non-final fields that rise in
 * declaration order.
 */
package app.resources;

public abstract class StringIds
{
	public static int stringA                    = 2131099764;
	public static int stringB                    = 2131100388;
	public static int stringC                    = 2131100413;
	public static int stringD                    = 2131100440;
	public static int stringE                    = 2131100441;
	public static int stringF                    = 2131100444;
}
