/*
 * Exposes a pair of parallel arrays, ByteString entries plus an int trie, as a read-only
 * random-access list. Lookups go straight to the byteStrings array, and the membership and search
 * overrides reject non-ByteString arguments before delegating to the inherited AbstractList logic.
 * Both arrays are kept by reference as passed to the constructor.
 */
package G8;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

/**
 * An indexed set of {@link ByteString ByteStrings} defined by a trie.
 */
public final class Options extends AbstractList implements RandomAccess {
    public final ByteString[] byteStrings;
    public final int[] trie;

    @Override
    public Object get(int index) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException from the array access
        // itself.
        return byteStrings[index];
    }

    @Override
    public int getSize() {
        return byteStrings.length;
    }

    public Options(ByteString[] byteStrings, int[] trie) {
        this.byteStrings = byteStrings;
        this.trie = trie;
    }

    @Override
    public boolean contains(Object obj) {
        // Any other type, including null, answers false without scanning the list.
        if ((obj instanceof ByteString)) {
            return super.contains((ByteString) obj);
        } else {
            return false;
        }
    }

    @Override
    public int indexOf(Object obj) {
        // Non-ByteString arguments answer -1 at once; lastIndexOf below applies the same rule.
        if ((obj instanceof ByteString)) {
            return super.indexOf((ByteString) obj);
        } else {
            return -1;
        }
    }

    @Override
    public int lastIndexOf(Object obj) {
        if ((obj instanceof ByteString)) {
            return super.lastIndexOf((ByteString) obj);
        } else {
            return -1;
        }
    }

    public static final int d;

    static {
        d = 0;
    }
}
