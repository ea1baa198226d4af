/*
 * Holds four consecutive int values, groupA through groupD, as public static fields.
 */
package app.resources;

public abstract class AttrGroupIds
{
	public static int groupA                    = 2130771997;
	public static int groupB                    = 2130771998;
	public static int groupC                    = 2130771999;
	public static int groupD                    = 2130772000;
}
