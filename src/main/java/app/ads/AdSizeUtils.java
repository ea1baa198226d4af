/*
 * Static helpers around AdSize: they read dimensions, create named sizes, create inline adaptive
 * or fixed sizes, and expose three boolean queries.
 */
package app.ads;

public abstract class AdSizeUtils {

    public static int getWidth(AdSize size) {
        return size.getWidth();
    }

    public static int getHeight(AdSize size) {
        return size.getHeight();
    }

    public static AdSize createAdSize(int width, int height, String name) {
        return new AdSize(width, height, name);
    }

    /**
     * maxHeight is used twice, as the constructor height and in the call to i, so (320, 100)
     * builds a 320x100 size.
     */
    public static AdSize createInlineAdaptiveSize(int width, int maxHeight) {
        AdSize ret = new AdSize(width, maxHeight);
        ret.k(true);
        ret.i(maxHeight);
        return ret;
    }

    public static AdSize createInlineFixedSize(int width, int height) {
        AdSize ret = new AdSize(width, height);
        ret.l(true);
        ret.j(height);
        return ret;
    }

    public static boolean isFluid(AdSize adSize) {
        return adSize.m();
    }

    public static boolean isInlineAdaptive(AdSize adSize) {
        return adSize.n();
    }

    public static boolean isInlineFixed(AdSize adSize) {
        return adSize.o();
    }
}
