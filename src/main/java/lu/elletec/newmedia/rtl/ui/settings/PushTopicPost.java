/*
 * Builds a body that pairs one token string with a growing list of topic entries, each added by id
 * and active flag. Gson writes it under the keys push_token and categories. It is also Parcelable:
 * the token is written first and the typed list second, and the Parcel constructor reads them back
 * in that order using PushTopic.CREATOR.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PushTopicPost implements Parcelable {

    @SerializedName("push_token")
    private final String push_token;

    @SerializedName("categories")
    private final ArrayList<PushTopic> categories;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(this.push_token);
        out.writeTypedList(this.categories);
    }

    public static final Parcelable.Creator<PushTopicPost> CREATOR = new Parcelable.Creator<PushTopicPost>() {
        @Override
        public PushTopicPost createFromParcel(final Parcel in) {
            return new PushTopicPost(in);
        }

        @Override
        public PushTopicPost[] newArray(final int size) {
            return new PushTopicPost[size];
        }
    };

    public PushTopicPost(final String token) {
        this.push_token = token;
        this.categories = new ArrayList<>();
    }

    public PushTopicPost(final Parcel in) {
        this.push_token = in.readString();
        this.categories = new ArrayList<>();
        // The list must already exist, because readTypedList fills the instance passed to it.
        in.readTypedList(this.categories, PushTopic.CREATOR);
    }

    /**
     * Entries added here have null title and subtitle, and ids are not checked for duplicates.
     */
    public void addCategory(final String id, final boolean active) {
        this.categories.add(new PushTopic(id, active));
    }
}
