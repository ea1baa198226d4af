/*
 * Holds twenty-one string resource ids as non-final public static ints in an abstract class that
 * callers read without instantiating. The ids are not contiguous, so no id may be derived from
 * another by adding an offset. For example, stringThree and stringFour differ by 5, not 1.
 */
package app.ids;

public abstract class StringIds {

    public static int stringOne = 2132017473;
    public static int stringTwo = 2132017474;
    public static int stringThree = 2132017475;
    public static int stringFour = 2132017480;
    public static int stringFive = 2132017481;
    public static int stringSix = 2132017482;
    public static int stringSeven = 2132017485;
    public static int stringEight = 2132017486;
    public static int stringNine = 2132017487;
    public static int stringTen = 2132017488;
    public static int stringEleven = 2132017489;
    public static int stringTwelve = 2132017490;
    public static int stringThirteen = 2132017491;
    public static int stringFourteen = 2132017508;
    public static int stringFifteen = 2132017509;
    public static int stringSixteen = 2132017510;
    public static int stringSeventeen = 2132017511;
    public static int stringEighteen = 2132017512;
    public static int stringNineteen = 2132017513;
    public static int stringTwenty = 2132017514;
    public static int stringTwentyOne = 2132017571;

}
