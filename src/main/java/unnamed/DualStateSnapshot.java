/*
 * Immutable value holder for two parallel records, each made of an id, a Key, an index and a
 * Value, plus two long values t1 and t2. equals compares all ten fields: primitives with == and
 * the object fields through ReceiverRegistrar.equal. hashCode feeds the same ten fields, in
 * declaration order, to Arrays.hashCode.
 */
package unnamed;

import java.util.Arrays;

public final class DualStateSnapshot {
    public final long firstId;
    public final Key firstKey;
    public final int firstIndex;
    public final Value firstValue;
    public final long secondId;
    public final Key secondKey;
    public final int secondIndex;
    public final Value secondValue;
    public final long t1;
    public final long t2;

    public DualStateSnapshot(long firstId, Key firstKey, int firstIndex, Value firstValue, long secondId, Key secondKey, int secondIndex, Value secondValue, long t1, long t2) {
        this.firstId = firstId;
        this.firstKey = firstKey;
        this.firstIndex = firstIndex;
        this.firstValue = firstValue;
        this.secondId = secondId;
        this.secondKey = secondKey;
        this.secondIndex = secondIndex;
        this.secondValue = secondValue;
        this.t1 = t1;
        this.t2 = t2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null and any object of another class before the cast below.
        if (obj == null || DualStateSnapshot.class != obj.getClass()) {
            return false;
        }
        DualStateSnapshot dualStateSnapshot = (DualStateSnapshot) obj;
        // The cheap primitive comparisons run first, so a snapshot with a different id, index or
        // time exits before any object comparison is made.
        if (this.firstId == dualStateSnapshot.firstId && this.firstIndex == dualStateSnapshot.firstIndex && this.secondId == dualStateSnapshot.secondId && this.secondIndex == dualStateSnapshot.secondIndex && this.t1 == dualStateSnapshot.t1 && this.t2 == dualStateSnapshot.t2 && ReceiverRegistrar.equal(this.firstKey, dualStateSnapshot.firstKey) && ReceiverRegistrar.equal(this.firstValue, dualStateSnapshot.firstValue) && ReceiverRegistrar.equal(this.secondKey, dualStateSnapshot.secondKey) && ReceiverRegistrar.equal(this.secondValue, dualStateSnapshot.secondValue)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Primitives are boxed to fit the Object array; for example, two snapshots that differ
        // only in t2 produce different arrays and usually different hashes.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.firstId), this.firstKey, Integer.valueOf(this.firstIndex), this.firstValue, Long.valueOf(this.secondId), this.secondKey, Integer.valueOf(this.secondIndex), this.secondValue, Long.valueOf(this.t1), Long.valueOf(this.t2)});
    }
}
