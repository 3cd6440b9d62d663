/*
 * Walks the V held in source.d with an int cursor and returns each g(index) result as a p_2 from
 * next. The cursor starts at -1, so the first next reads position 0, and hasNext holds while index
 * + 1 is below V.f(). canRemove allows one remove per next. remove clears that element's c, puts
 * the s_2.c marker in slot c[index] if it is not there already, and sets the V's a flag.
 */
package data.sparse;

import java.util.Iterator;
import java.util.NoSuchElementException;

import N4.b_2;

import l8.a_2;

import w.V;
import w.s_2;

import w2.p_2;

public final class SparseIterator implements Iterator, a_2 {
    public boolean canRemove;
    public final b_2 source;
    public int index = -1;

    public SparseIterator(b_2 sparseCache) {
        this.source = sparseCache;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index + 1 < ((V) this.source.d).f();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.canRemove = true;
        return (p_2) ((V) this.source.d).g(++this.index);
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        V sparseArray = (V) this.source.d;
        ((p_2) sparseArray.g(this.index)).c = null;
        int i = this.index;
        Object current = sparseArray.c[i];
        Object deleted = s_2.c;
        if (current != deleted) {
            sparseArray.c[i] = deleted;
            sparseArray.a = true;
        }
        // Moving the cursor back makes the next call to next increment to this same position and
        // read it again.
        this.index--;
        this.canRemove = false;
    }
}
