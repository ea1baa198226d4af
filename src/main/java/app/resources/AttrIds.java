/*
 * Holds forty-five named int values as public static fields, attrA through attrZ followed by
 * attrCapA through attrCapS, with no methods. The values rise strictly in declaration order, from
 * attrA up to attrCapS, though nothing in the code checks or relies on that order.
 */
package app.resources;

/**
 * Abstract with no abstract members, so new AttrIds() does not compile and the class serves only
 * to group its static fields.
 */
public abstract class AttrIds
{
	/**
	 * These fields are not final, so they are not compile-time constants: they cannot be switch
	 * case labels or annotation values, and any class can reassign them, after which every read
	 * sees the new value.
	 */
	public static int attrA                      = 2130968625;
	public static int attrB                      = 2130968646;
	public static int attrC                      = 2130968709;
	public static int attrD                      = 2130968763;
	public static int attrE                      = 2130968793;
	public static int attrF                      = 2130968834;
	public static int attrG                      = 2130968835;
	public static int attrH                      = 2130968837;
	public static int attrI                      = 2130968853;
	public static int attrJ                      = 2130968862;
	public static int attrK                      = 2130968869;
	public static int attrL                      = 2130968876;
	public static int attrM                      = 2130969003;
	public static int attrN                      = 2130969005;
	public static int attrO                      = 2130969006;
	public static int attrP                      = 2130969007;
	public static int attrQ                      = 2130969178;
	public static int attrR                      = 2130969179;
	public static int attrS                      = 2130969300;
	public static int attrT                      = 2130969326;
	public static int attrU                      = 2130969331;
	public static int attrV                      = 2130969332;
	public static int attrW                      = 2130969345;
	public static int attrX                      = 2130969353;
	public static int attrY                      = 2130969356;
	public static int attrZ                      = 2130969367;
	public static int attrCapA                   = 2130969404;
	public static int attrCapB                   = 2130969408;
	public static int attrCapC                   = 2130969410;
	public static int attrCapD                   = 2130969412;
	public static int attrCapE                   = 2130969413;
	public static int attrCapF                   = 2130969414;
	public static int attrCapG                   = 2130969419;
	public static int attrCapH                   = 2130969420;
	public static int attrCapI                   = 2130969422;
	public static int attrCapJ                   = 2130969425;
	public static int attrCapK                   = 2130969454;
	public static int attrCapL                   = 2130969523;
	public static int attrCapM                   = 2130969618;
	public static int attrCapN                   = 2130969650;
	public static int attrCapO                   = 2130969651;
	public static int attrCapP                   = 2130969737;
	public static int attrCapQ                   = 2130969767;
	public static int attrCapR                   = 2130969778;
	public static int attrCapS                   = 2130969825;
}
