/*
 * Holds one gallery entry that Gson fills with an id, a thumbnail URL, a URL, a share URL, a
 * description and an author, and carries it through a Parcel. writeToParcel and the Parcel
 * constructor handle the six strings in one fixed order, so a new field must go at the same
 * position in both. Description and author read as empty strings when absent, while the other
 * getters can return null.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GalleryCategoryItem implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("thumbnailurl")
    private String thumbnailUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("description")
    private String description;

    @SerializedName("author")
    private String author;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumbnailUrl);
        dest.writeString(url);
        dest.writeString(shareUrl);
        dest.writeString(description);
        dest.writeString(author);
    }

    public static final Creator<GalleryCategoryItem> CREATOR = new Creator<GalleryCategoryItem>() {
        @Override
        public GalleryCategoryItem createFromParcel(Parcel in) {
            return new GalleryCategoryItem(in);
        }

        @Override
        public GalleryCategoryItem[] newArray(int size) {
            return new GalleryCategoryItem[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; CREATOR builds instances
     * through this constructor.
     */
    public GalleryCategoryItem(Parcel in) {
        id = in.readString();
        thumbnailUrl = in.readString();
        url = in.readString();
        shareUrl = in.readString();
        description = in.readString();
        author = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getAuthor() {
        return author == null ? "" : author;
    }
}
