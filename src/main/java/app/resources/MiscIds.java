/*
 * Holds a single int value, miscA, as a public static field.
 */
package app.resources;

public abstract class MiscIds
{
	public static int miscA                      = 2131427381;
}
