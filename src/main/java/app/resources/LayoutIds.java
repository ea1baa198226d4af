/*
 * Holds eighteen int values, layoutA through layoutR, as public static fields whose values rise in
 * declaration order.
 */
package app.resources;

public abstract class LayoutIds
{
	/**
	 * Not final, so these are not compile-time constants and can be reassigned from any class.
	 */
	public static int layoutA                    = 2131558460;
	public static int layoutB                    = 2131558461;
	public static int layoutC                    = 2131558462;
	public static int layoutD                    = 2131558483;
	public static int layoutE                    = 2131558484;
	public static int layoutF                    = 2131558485;
	public static int layoutG                    = 2131558487;
	public static int layoutH                    = 2131558488;
	public static int layoutI                    = 2131558489;
	public static int layoutJ                    = 2131558500;
	public static int layoutK                    = 2131558501;
	public static int layoutL                    = 2131558502;
	public static int layoutM                    = 2131558504;
	public static int layoutN                    = 2131558506;
	public static int layoutO                    = 2131558509;
	public static int layoutP                    = 2131558510;
	public static int layoutQ                    = 2131558515;
	public static int layoutR                    = 2131558516;
}
