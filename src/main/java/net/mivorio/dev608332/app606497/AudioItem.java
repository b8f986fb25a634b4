/*
 * Parcelable with no state: writeToParcel writes nothing and CREATOR builds each instance without
 * reading the parcel. The private constructor leaves CREATOR as the only way other classes get
 * one.
 */
package net.mivorio.dev608332.app606497;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem
    implements Parcelable
{
    private AudioItem()
    {
    }

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>()
    {
        public final AudioItem createFromParcel(Parcel in)
        {
            return new AudioItem();
        }

        public final AudioItem[] newArray(int size)
        {
            return new AudioItem[size];
        }
    };

    public final int describeContents()
    {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags)
    {
    }
}
