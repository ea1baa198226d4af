/*
 * Groups public static int arrays and plain int constants in an abstract class with no methods, so
 * callers read them only as static fields and never instantiate it. None of the fields is final,
 * so any code can reassign one at runtime and every later reader sees the new value.
 */
package app.attrs;

public abstract class ThemeAttrs {

    public static int[] buttonAttrs = {
            16842960, 2130968967, 2130969021, 2130969034,
            2130969220, 2130969499, 2130969500, 2130969501,
            2130969502, 2130969503, 2130969538
    };

    public static int[] cardAttrs = {
            16842755, 16843245, 2130968640, 2130969455
    };

    public static int[] chipAttrs = {
            16844014, 2130968578, 2130969386, 2130969860
    };

    /**
     * emptyValue, unsetValue, unusedValue and zeroValue all hold 0, so a comparison against any
     * one of them also matches the other three.
     */
    public static int emptyValue = 0x0;

    /**
     * flagOne, modeOne, stateOne and textOne all hold 1, and the Two and Three fields likewise
     * share 2 and 3, so a value alone cannot tell which group it came from.
     */
    public static int flagOne = 0x1;

    public static int flagThree = 0x3;

    public static int flagTwo = 0x2;

    public static int modeOne = 0x1;

    public static int modeThree = 0x3;

    public static int modeTwo = 0x2;

    public static int stateEight = 0x8;

    public static int stateFive = 0x5;

    public static int stateFour = 0x4;

    public static int stateNine = 0x9;

    public static int stateOne = 0x1;

    public static int stateSeven = 0x7;

    public static int stateSix = 0x6;

    public static int stateTen = 0xa;

    public static int stateThree = 0x3;

    public static int stateTwo = 0x2;

    public static int[] switchAttrs = {
            2130969638
    };

    public static int[] textAttrs = {
            16842753, 16842960, 2130969544
    };

    public static int textOne = 0x1;

    public static int textTwo = 0x2;

    public static int unsetValue = 0x0;

    public static int unusedValue = 0x0;

    public static int zeroValue = 0x0;

}
