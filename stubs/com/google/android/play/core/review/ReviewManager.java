// Stand-in for the in-app review service: there is no store here, so no review is available unless a test says so.
package com.google.android.play.core.review;

import android.app.Activity;

public final class ReviewManager {

    private static boolean available;

    private ReviewManager() {
    }

    /** The only way a review becomes (or stops being) available: a test's own call. */
    public static void setAvailableForTest(boolean value) {
        available = value;
    }

    public static boolean isAvailable() {
        return available;
    }

    /** There is no review sheet to show, so the flow ends at once; the answer tells whether it ran. */
    public static boolean launch(Activity activity) {
        return available;
    }
}
