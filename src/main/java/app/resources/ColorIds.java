/*
 * Holds nineteen int values, colorA through colorS, as public static fields whose values rise
 * strictly in declaration order.
 */
package app.resources;

public abstract class ColorIds
{
	/**
	 * Not final, so any code can reassign these, and readers get the value current at the time of
	 * the read.
	 */
	public static int colorA                     = 2132082996;
	public static int colorB                     = 2132083103;
	public static int colorC                     = 2132083475;
	public static int colorD                     = 2132083548;
	public static int colorE                     = 2132083555;
	public static int colorF                     = 2132083556;
	public static int colorG                     = 2132083698;
	public static int colorH                     = 2132083741;
	public static int colorI                     = 2132083749;
	public static int colorJ                     = 2132083763;
	public static int colorK                     = 2132083773;
	public static int colorL                     = 2132083774;
	public static int colorM                     = 2132083780;
	public static int colorN                     = 2132083781;
	public static int colorO                     = 2132083782;
	public static int colorP                     = 2132083806;
	public static int colorQ                     = 2132083817;
	public static int colorR                     = 2132083841;
	public static int colorS                     = 2132083849;
}
