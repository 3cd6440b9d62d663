/*
 * Views part of a PersistentList without copying it, storing only the source, a start offset and a
 * length. Index i maps to source index offset + i.
 */
package collections.persistent;

import checks.ListChecks;

import implementation.PersistentList;

import java.util.List;

import kotlin.collections.AbstractList;

public final class SubList extends AbstractList {
    public final PersistentList source;
    public final int offset;
    public final int size;

    public SubList(PersistentList collection, int fromIndex, int toIndex) {
        this.source = collection;
        this.offset = fromIndex;
        // The range is checked against the source size before the length is computed; for example,
        // 2 to 5 gives size 3.
        ListChecks.checkRangeIndexes(fromIndex, toIndex, collection.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int index) {
        ListChecks.checkElementIndex(index, this.size);
        return this.source.get(this.offset + index);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ListChecks.checkRangeIndexes(fromIndex, toIndex, this.size);
        int start = this.offset;
        // Nested views point straight at the source: with offset 4, subList(1, 3) covers source
        // indices 5 to 7, exclusive.
        return new SubList(this.source, fromIndex + start, start + toIndex);
    }
}
