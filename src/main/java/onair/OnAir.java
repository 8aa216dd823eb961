/*
 * Gson fills each field from the JSON key of the same name. A key that is absent leaves its field
 * null, which the getters return as is.
 */
package onair;

import com.google.gson.annotations.SerializedName;

/**
 * What a radio channel has on air: the program, the show and the song, each of which may be
 * missing.
 */
public class OnAir {
  @SerializedName("program")
  private Item program;

  @SerializedName("show")
  private Item show;

  @SerializedName("song")
  private Song song;

  /**
   * Returns `program`; `b()` returns `show` and `c()` returns `song`.
   */
  public Item a() {
    return program;
  }

  public Item b() {
    return show;
  }

  public Song c() {
    return song;
  }

  public static class Item {
    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    /**
     * Returns `image`; `b()` returns `title`.
     */
    public String a() {
      return image;
    }

    public String b() {
      return title;
    }
  }

  public static class Song {
    @SerializedName("artist")
    private String artist;

    @SerializedName("cover")
    private String cover;

    @SerializedName("title")
    private String title;

    /**
     * Returns `artist`; `b()` returns `cover` and `c()` returns `title`.
     */
    public String a() {
      return artist;
    }

    public String b() {
      return cover;
    }

    public String c() {
      return title;
    }
  }
}
