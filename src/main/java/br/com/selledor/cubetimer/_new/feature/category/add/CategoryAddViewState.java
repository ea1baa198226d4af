/*
 * Holds the items listed when adding a category and builds new states from Category models.
 * withScramblers maps each Category to an Item holding its name and table, puts a blank item
 * first, and returns a fresh state through copy, leaving the current one untouched. Equality and
 * hashing depend only on the item list.
 */
package br.com.selledor.cubetimer._new.feature.category.add;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAddViewState {

    private final List scramblers;

    public CategoryAddViewState(List scramblers) {
        // Rejects a null list here, so the other methods can read scramblers without a null check.
        Intrinsics.checkNotNullParameter(scramblers, "scramblers");
        this.scramblers = scramblers;
    }

    // An empty leading item, followed by one item per category.
    private final List toItems(List list) {
        ArrayList items = new ArrayList();
        // The blank entry takes index 0, so category i lands at index i + 1; two categories give
        // three items.
        items.add(new Item("", ""));
        Iterable<Category> iterable = list;
        // Sized to the input's size when it is a Collection, otherwise to 10.
        ArrayList categoryItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Category category : iterable) {
            String nome = category.getName();
            // A category with a null name or table stops the whole conversion here instead of
            // yielding an Item with a null field.
            Intrinsics.checkNotNullExpressionValue(nome, "getName(...)");
            String tabela = category.getTable();
            Intrinsics.checkNotNullExpressionValue(tabela, "getTable(...)");
            categoryItems.add(new Item(nome, tabela));
        }
        items.addAll(categoryItems);
        return items;
    }

    /**
     * Builds only from the given list and ignores this instance's own list.
     */
    public final CategoryAddViewState copy(List scramblers) {
        Intrinsics.checkNotNullParameter(scramblers, "scramblers");
        return new CategoryAddViewState(scramblers);
    }

    public final List<Item> getScramblers() {
        return this.scramblers;
    }

    /**
     * Expects Category elements, not Items; an empty input still yields a one-item list that holds
     * only the blank entry.
     */
    public final CategoryAddViewState withScramblers(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return copy(toItems(list));
    }

    // Bit 1 of the mask selects the default (empty) list.
    public CategoryAddViewState(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With bit 1 set the list argument is ignored, so passing null with mask 1 still gives a
        // state with an empty list.
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryAddViewState)) {
            return false;
        }
        CategoryAddViewState categoryAddViewState = (CategoryAddViewState) other;
        if (!Intrinsics.areEqual(this.scramblers, categoryAddViewState.scramblers)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.scramblers.hashCode();
    }

    public String toString() {
        return "CategoryAddViewState(scramblers=" + this.scramblers + ")";
    }

    public static final class Item {

        private final String name;
        private final String type;

        public Item(String name, String type) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(type, "type");
            this.name = name;
            this.type = type;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Item)) {
                return false;
            }
            Item item = (Item) other;
            if (!Intrinsics.areEqual(this.name, item.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, item.type)) {
                return false;
            }
            return true;
        }

        public final String getName() {
            return this.name;
        }

        public final String getType() {
            return this.type;
        }

        public int hashCode() {
            // Combines both fields with the multiplier 31, matching the two fields that equals
            // compares.
            return this.name.hashCode() * 31 + this.type.hashCode();
        }

        public String toString() {
            return "Item(name=" + this.name + ", type=" + this.type + ")";
        }

        // Bits of the mask select the default (empty) value for each argument.
        public Item(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask 3 gives the blank item, the same as new Item("", "").
            this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
        }
    }
}
