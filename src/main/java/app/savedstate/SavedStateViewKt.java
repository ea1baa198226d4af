/*
 * Stores a saved state owner on a view as a tag keyed by ViewTagIds.savedStateTagId, and a null
 * owner clears it.
 */
package app.savedstate;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class SavedStateViewKt {
    public static final void setOwner(View view, SavedStateOwner savedStateOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(ViewTagIds.savedStateTagId, savedStateOwner);
    }
}
