/*
 * Holds fifty-seven int values as public static fields, in three series: dimenA through dimenZ,
 * dimenA0 through dimenE0, and dimenCapA through dimenCapZ. There are no methods, so the class
 * only groups its fields.
 */
package app.resources;

/**
 * Abstract with no abstract members, so it cannot be created with new; its fields are reached
 * through the class name.
 */
public abstract class DimenIds
{
	/**
	 * These fields are not final, so they are not compile-time constants, cannot serve as switch
	 * labels, and can be reassigned by any class.
	 */
	public static int dimenA                     = 2131165295;
	public static int dimenB                     = 2131165305;
	public static int dimenC                     = 2131165320;
	public static int dimenD                     = 2131165321;
	public static int dimenE                     = 2131165327;
	public static int dimenF                     = 2131165358;
	public static int dimenG                     = 2131165359;
	public static int dimenH                     = 2131165362;
	public static int dimenI                     = 2131165363;
	public static int dimenJ                     = 2131165364;
	public static int dimenK                     = 2131165423;
	public static int dimenL                     = 2131165425;
	public static int dimenM                     = 2131165427;
	public static int dimenN                     = 2131165428;
	public static int dimenO                     = 2131165519;
	public static int dimenP                     = 2131165737;
	public static int dimenQ                     = 2131165738;
	public static int dimenR                     = 2131165739;
	public static int dimenS                     = 2131165745;
	public static int dimenT                     = 2131165748;
	public static int dimenU                     = 2131165753;
	public static int dimenV                     = 2131165754;
	public static int dimenW                     = 2131165755;
	public static int dimenX                     = 2131165756;
	public static int dimenY                     = 2131165757;
	public static int dimenZ                     = 2131165758;
	/**
	 * Declaration order is not numeric order here: dimenA0 through dimenE0 hold the largest values
	 * in the class, above dimenCapZ, while dimenCapA continues the sequence directly after dimenZ.
	 */
	public static int dimenA0                    = 2131165939;
	public static int dimenB0                    = 2131165952;
	public static int dimenC0                    = 2131165953;
	public static int dimenD0                    = 2131165954;
	public static int dimenE0                    = 2131165955;
	public static int dimenCapA                  = 2131165759;
	public static int dimenCapB                  = 2131165760;
	public static int dimenCapC                  = 2131165761;
	public static int dimenCapD                  = 2131165762;
	public static int dimenCapE                  = 2131165766;
	public static int dimenCapF                  = 2131165767;
	public static int dimenCapG                  = 2131165768;
	public static int dimenCapH                  = 2131165769;
	public static int dimenCapI                  = 2131165770;
	public static int dimenCapJ                  = 2131165771;
	public static int dimenCapK                  = 2131165814;
	public static int dimenCapL                  = 2131165815;
	public static int dimenCapM                  = 2131165817;
	public static int dimenCapN                  = 2131165821;
	public static int dimenCapO                  = 2131165822;
	public static int dimenCapP                  = 2131165823;
	public static int dimenCapQ                  = 2131165835;
	public static int dimenCapR                  = 2131165836;
	public static int dimenCapS                  = 2131165837;
	public static int dimenCapT                  = 2131165838;
	public static int dimenCapU                  = 2131165839;
	public static int dimenCapV                  = 2131165861;
	public static int dimenCapW                  = 2131165863;
	public static int dimenCapX                  = 2131165892;
	public static int dimenCapY                  = 2131165923;
	public static int dimenCapZ                  = 2131165926;
}
