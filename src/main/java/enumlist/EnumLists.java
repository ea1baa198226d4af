/*
 * Wraps an enum constant array in an EnumArrayList, rejecting a null array first.
 */
package enumlist;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public abstract class EnumLists {
    public static final EnumEntries fromArray(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new EnumArrayList(entries);
    }
}
