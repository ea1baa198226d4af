/*
 * Presents a fixed array of enum constants as a read-only list usable as EnumEntries. Membership
 * and index lookups use each constant's ordinal as a direct array index and confirm the match by
 * identity, so they run in constant time without scanning.
 */
package enumlist;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

final class EnumArrayList extends AbstractList implements EnumEntries, Serializable {
    private final Enum[] entries;

    public EnumArrayList(Enum[] entries) {
        super();
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object element) {
        // Anything that is not an Enum, null included, gives false before containsEnum is reached.
        return !(element instanceof Enum) ? false : containsEnum((Enum) element);
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    /**
     * getOrNull returns null when the ordinal lies beyond the array, so a constant from a larger
     * enum type gives false instead of throwing.
     */
    public boolean containsEnum(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // an enum constant sits at its ordinal in the entries array
        return ((Enum) ArraysKt.getOrNull(this.entries, element.ordinal())) == element;
    }

    @Override
    public final int indexOf(Object element) {
        return !(element instanceof Enum) ? -1 : indexOfEnum((Enum) element);
    }

    @Override
    public Enum get(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < size.
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, this.entries.length);
        return this.entries[index];
    }

    @Override
    public final int lastIndexOf(Object element) {
        return !(element instanceof Enum) ? -1 : lastIndexOfEnum((Enum) element);
    }

    /**
     * Returns the ordinal when that slot holds this exact constant, else -1; a constant of another
     * enum with the same ordinal fails the identity check.
     */
    public int indexOfEnum(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        if (((Enum) ArraysKt.getOrNull(this.entries, ordinal)) != element) {
            return -1;
        }
        return ordinal;
    }

    /**
     * Goes through indexOf, so it gives the same answer as indexOfEnum.
     */
    public int lastIndexOfEnum(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return indexOf(element);
    }
}
