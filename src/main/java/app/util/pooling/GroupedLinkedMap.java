/*
 * Map from pooled keys to stacks of values, with keys kept on a circular doubly linked list around
 * a sentinel head. get moves a key next to head.prev, the most recently used end. put places a new
 * key right after head, and removeLast scans forward from head.next. For example, put(A,x) then
 * put(B,y) gives head→B→A, so removeLast returns y first. Within one key, values come back last
 * in, first out. Nothing is synchronized, so callers must keep it to one thread.
 */
package app.util.pooling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupedLinkedMap<K extends Poolable, V> {
    private final LinkedEntry<K, V> head = new LinkedEntry<>();
    private final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap<>();

    /**
     * A new entry links to itself, so unlink on it is a no-op; that is why addToHead and addToTail
     * can always unlink first.
     */
    private static class LinkedEntry<K, V> {
        private List<V> values;
        final K key;
        LinkedEntry<K, V> next = this;
        LinkedEntry<K, V> prev = this;

        LinkedEntry() {
            this(null);
        }

        LinkedEntry(K key) {
            this.key = key;
        }

        public void addValue(V value) {
            if (this.values == null) {
                this.values = new ArrayList<>();
            }
            this.values.add(value);
        }

        /**
         * Pops the most recently added value, or returns null when the entry is empty.
         */
        public V removeValue() {
            int size = size();
            return size > 0 ? this.values.remove(size - 1) : null;
        }

        public int size() {
            return this.values != null ? this.values.size() : 0;
        }
    }

    /**
     * Inserts just before the sentinel, that is, at the most recently used end.
     */
    private void addToHead(LinkedEntry<K, V> entry) {
        unlink(entry);
        entry.next = this.head;
        entry.prev = this.head.prev;
        link(entry);
    }

    /**
     * Inserts just after the sentinel, the first place removeLast looks.
     */
    private void addToTail(LinkedEntry<K, V> entry) {
        unlink(entry);
        entry.next = this.head.next;
        entry.prev = this.head;
        link(entry);
    }

    /**
     * Leaves the entry's own next and prev intact, which lets removeLast continue its loop after
     * unlinking.
     */
    private static <K, V> void unlink(LinkedEntry<K, V> entry) {
        entry.next.prev = entry.prev;
        entry.prev.next = entry.next;
    }

    private static <K, V> void link(LinkedEntry<K, V> entry) {
        entry.prev.next = entry;
        entry.next.prev = entry;
    }

    /**
     * A missing key gets an empty entry that stays mapped, so this returns null; removeLast later
     * drops such empty entries.
     */
    public V get(K key) {
        LinkedEntry<K, V> entry = this.keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            this.keyToEntry.put(key, entry);
        } else {
            // The map keeps the first key instance, so the equal key passed in is handed to
            // reset().
            key.reset();
        }
        addToHead(entry);
        return entry.removeValue();
    }

    public void put(K key, V value) {
        LinkedEntry<K, V> entry = this.keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            addToTail(entry);
            this.keyToEntry.put(key, entry);
        } else {
            key.reset();
        }
        entry.addValue(value);
    }

    /**
     * Empty entries met on the way are unlinked, unmapped and have their key reset. The scan then
     * moves to the next key and returns null only when every entry is empty.
     */
    public V removeLast() {
        for (LinkedEntry<K, V> last = this.head.next; !last.equals(head); last = last.next) {
            V value = last.removeValue();
            if (value != null) {
                return value;
            }
            unlink(last);
            this.keyToEntry.remove(last.key);
            last.key.reset();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
        boolean hadItem = false;
        // Walks backward from the most recent key. Two keys give "GroupedLinkedMap( {A:1}, {B:0}
        // )", and an empty map gives "GroupedLinkedMap(  )".
        for (LinkedEntry<K, V> current = head.prev; !current.equals(head); current = current.prev) {
            hadItem = true;
            builder.append('{').append(current.key).append(':').append(current.size()).append("}, ");
        }
        if (hadItem) {
            builder.delete(builder.length() - 2, builder.length());
        }
        return builder.append( " )").toString();
    }
}
