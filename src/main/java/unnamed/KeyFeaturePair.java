package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class KeyFeaturePair {
    public final ClientKey key;
    public final Feature feature;

    public KeyFeaturePair(ClientKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    /**
     * Equality and hashCode cover the same two fields, so equal pairs hash alike and work as map
     * keys.
     */
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof KeyFeaturePair)) {
            return false;
        }
        KeyFeaturePair keyFeaturePair = (KeyFeaturePair) obj;
        return Equality.equal(this.key, keyFeaturePair.key) && Equality.equal(this.feature, keyFeaturePair.feature);
    }

    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so a null key or feature still hashes.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    public final String toString() {
        ToStringBuilder stringHelper = new ToStringBuilder(this);
        stringHelper.add(this.key, "key");
        stringHelper.add(this.feature, "feature");
        return stringHelper.toString();
    }
}
