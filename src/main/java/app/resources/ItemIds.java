/*
 * Holds forty-two int values as public static fields, idA through idZ followed by idCapA through
 * idCapP, with no methods. The values rise strictly in declaration order.
 */
package app.resources;

/**
 * Abstract with no abstract members, so the class cannot be instantiated and serves only as a
 * holder for its static fields.
 */
public abstract class ItemIds
{
	/**
	 * Because these fields are not final, they cannot be used as switch case labels, and a write
	 * from any class changes what every later read returns.
	 */
	public static int idA                        = 2131361933;
	public static int idB                        = 2131361955;
	public static int idC                        = 2131361961;
	public static int idD                        = 2131361969;
	public static int idE                        = 2131361994;
	public static int idF                        = 2131361995;
	public static int idG                        = 2131362061;
	public static int idH                        = 2131362095;
	public static int idI                        = 2131362163;
	public static int idJ                        = 2131362164;
	public static int idK                        = 2131362165;
	public static int idL                        = 2131362168;
	public static int idM                        = 2131362170;
	public static int idN                        = 2131362171;
	public static int idO                        = 2131362173;
	public static int idP                        = 2131362180;
	public static int idQ                        = 2131362187;
	public static int idR                        = 2131362189;
	public static int idS                        = 2131362190;
	public static int idT                        = 2131362191;
	public static int idU                        = 2131362192;
	public static int idV                        = 2131362195;
	public static int idW                        = 2131362196;
	public static int idX                        = 2131362197;
	public static int idY                        = 2131362198;
	public static int idZ                        = 2131362199;
	public static int idCapA                     = 2131362202;
	public static int idCapB                     = 2131362209;
	public static int idCapC                     = 2131362211;
	public static int idCapD                     = 2131362215;
	public static int idCapE                     = 2131362323;
	public static int idCapF                     = 2131362336;
	public static int idCapG                     = 2131362337;
	public static int idCapH                     = 2131362405;
	public static int idCapI                     = 2131362406;
	public static int idCapJ                     = 2131362433;
	public static int idCapK                     = 2131362434;
	public static int idCapL                     = 2131362435;
	public static int idCapM                     = 2131362436;
	public static int idCapN                     = 2131362437;
	public static int idCapO                     = 2131362438;
	public static int idCapP                     = 2131362490;
}
