/*
 * Value pair of a ClientKey and a Feature. Both fields drive equality and hashing, and the pair
 * prints through the Play services Objects string helper.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class KeyFeaturePair {
    public final ClientKey key;
    public final Feature feature;

    public KeyFeaturePair(ClientKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    public final boolean equals(Object obj) {
        // Rejects null and any non-pair object before the cast.
        if (obj == null || !(obj instanceof KeyFeaturePair)) {
            return false;
        }
        KeyFeaturePair keyFeaturePair = (KeyFeaturePair) obj;
        // Objects.equal treats two nulls as equal, so pairs whose fields are null still compare
        // correctly.
        return Objects.equal(this.key, keyFeaturePair.key) && Objects.equal(this.feature, keyFeaturePair.feature);
    }

    public final int hashCode() {
        // Hashes the same two fields that equals compares, so pairs that are equal also hash
        // alike.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    public final String toString() {
        Objects.ToStringHelper stringHelper = Objects.toStringHelper(this);
        stringHelper.add("key", this.key);
        stringHelper.add("feature", this.feature);
        return stringHelper.toString();
    }
}
