/*
 * Holds one topic record with an id, a title, a subtitle and an active flag. Gson maps it to and
 * from JSON by the annotated field names, and it also passes through Android Parcels. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushTopic implements Parcelable {

    @SerializedName("id")
    private final String id;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * Stored as a byte so it can be written with writeByte; isActive treats only the value 1 as
     * active.
     */
    @SerializedName("active")
    private final byte active;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(this.id);
        out.writeString(this.title);
        out.writeString(this.subtitle);
        out.writeByte(this.active);
    }

    public static final Parcelable.Creator<PushTopic> CREATOR = new Parcelable.Creator<PushTopic>() {
        @Override
        public PushTopic createFromParcel(final Parcel in) {
            return new PushTopic(in);
        }

        @Override
        public PushTopic[] newArray(final int size) {
            return new PushTopic[size];
        }
    };

    /**
     * Title and subtitle stay null when this constructor is used.
     */
    public PushTopic(final String id, final boolean active) {
        this.id = id;
        this.active = active ? (byte) 1 : 0;
    }

    /**
     * The read order (id, title, subtitle, active) must match writeToParcel, or the fields come
     * back shifted.
     */
    public PushTopic(final Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.active = in.readByte();
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isActive() {
        return this.active == (byte) 1;
    }

    public String getId() {
        return this.id;
    }
}
