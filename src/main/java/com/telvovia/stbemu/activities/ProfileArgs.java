/*
 * Carries one profile uuid between screens as a Parcelable: writeToParcel writes that single
 * string and CREATOR reads it back in the same order.
 */
package com.telvovia.stbemu.activities;

import android.os.Parcel;
import android.os.Parcelable;

/** Names the profile a profile screen edits. */
public final class ProfileArgs implements Parcelable {
    public final String uuid;

    public ProfileArgs(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
    }

    public static final Creator<ProfileArgs> CREATOR = new Creator<ProfileArgs>() {
        @Override
        public ProfileArgs createFromParcel(Parcel source) {
            // readString returns null where null was written, so a null uuid survives the trip.
            return new ProfileArgs(source.readString());
        }

        @Override
        public ProfileArgs[] newArray(int size) {
            return new ProfileArgs[size];
        }
    };
}
