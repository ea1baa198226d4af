package enumlist;

import kotlin.jvm.internal.Intrinsics;

public abstract class EnumLists {
    /**
     * The array is passed on as-is, not copied, so later writes to it show through the returned
     * list.
     */
    public static final EnumList fromArray(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new EnumArrayList(entries);
    }
}
