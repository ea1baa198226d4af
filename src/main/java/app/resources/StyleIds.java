/*
 * Holds twenty-three int values, styleA through styleW, as public static fields whose values rise
 * strictly in declaration order.
 */
package app.resources;

public abstract class StyleIds
{
	/**
	 * Not final, so these cannot be switch labels or annotation values, and any class can reassign
	 * them.
	 */
	public static int styleA                     = 2132017203;
	public static int styleB                     = 2132017222;
	public static int styleC                     = 2132017223;
	public static int styleD                     = 2132017224;
	public static int styleE                     = 2132017225;
	public static int styleF                     = 2132017257;
	public static int styleG                     = 2132017276;
	public static int styleH                     = 2132017420;
	public static int styleI                     = 2132017421;
	public static int styleJ                     = 2132017422;
	public static int styleK                     = 2132017423;
	public static int styleL                     = 2132017436;
	public static int styleM                     = 2132017437;
	public static int styleN                     = 2132017442;
	public static int styleO                     = 2132017443;
	public static int styleP                     = 2132017451;
	public static int styleQ                     = 2132017458;
	public static int styleR                     = 2132017459;
	public static int styleS                     = 2132017460;
	public static int styleT                     = 2132017461;
	public static int styleU                     = 2132017462;
	public static int styleV                     = 2132017492;
	public static int styleW                     = 2132017523;
}
