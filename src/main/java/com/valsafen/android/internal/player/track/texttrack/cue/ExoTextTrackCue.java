package com.valsafen.android.internal.player.track.texttrack.cue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Layout;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.exoplayer.texttrack.TextTrackCueType;
import com.valsafen.exoplayer2.text.Cue;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text track cue that can be converted into an ExoPlayer {@link Cue}.
 */
public class ExoTextTrackCue extends TextTrackCueImpl {

    /**
     * Scale applied to the bitmap's pixel width before it is turned into a fraction of the video
     * width. At 1.0 the bitmap's pixel width is used unchanged.
     */
    private final static float BITMAP_SIZE_MODIFIER = 1.0f;

    private TextTrackCueType type;

    @Nullable
    private String getContentText() {
        JSONObject content = getContent();
        if (content == null) {
            return null;
        }
        try {
            // Any JSONException, such as a missing "content" key, gives null, so the caller skips
            // the cue instead of failing.
            return content.getString("content");
        } catch (JSONException ignored) {
        }
        return null;
    }

    @NonNull
    private Cue createImageCue(float videoWidth, Bitmap bitmap) {
        // Width as a fraction of the video width. For example, a 320 px bitmap on 1280 px video
        // gives 0.25. The video width must be non-zero.
        float bitmapWidth = (bitmap.getWidth() * BITMAP_SIZE_MODIFIER)/videoWidth;
        // Horizontally the bitmap is placed at 1 - width, which puts its right edge at the right
        // side of the frame. For the 0.25 example it starts at 0.75.
        return new Cue(bitmap, 0.5f, 1, 1 - bitmapWidth, 1, bitmapWidth, Float.MIN_VALUE);
    }

    @NonNull
    private Cue createTextCue(CharSequence text) {
        return new Cue(text, Layout.Alignment.ALIGN_NORMAL, Float.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Float.MIN_VALUE, Integer.MIN_VALUE, Float.MIN_VALUE);
    }

    /**
     * Remove trailing white space characters from the given CharSequence.
     * @param charSequence the text to trim, may be null
     * @return
     * The given CharSequence with no trailing white space characters, or an empty string for null.
     */
    @NonNull
    private static CharSequence trimTrailingWhitespace(@Nullable CharSequence charSequence) {
        if (charSequence == null) {
            return "";
        }

        // After the loop, i is the index of the last non-whitespace character, or -1 when the text
        // is all whitespace. In that case subSequence(0, 0) returns empty text.
        int i = charSequence.length();

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(charSequence.charAt(i))) {
        }

        return charSequence.subSequence(0, i + 1);
    }

    public ExoTextTrackCue(AbstractJavaScriptEventDispatcher playerEventDispatcher,
                           String jsObjectRef, String id, long uid, double startTime, double endTime,
                           @Nullable JSONObject content, TextTrackCueType type) {
        super(playerEventDispatcher, jsObjectRef, id, uid, startTime, endTime, content);
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ExoTextTrackCue)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        ExoTextTrackCue that = (ExoTextTrackCue) o;

        // Beyond the fields compared in the superclass, the cue type must also match. Because the
        // superclass checks the exact class, a subclass is never equal to this class.
        return type == that.type;
    }

    public TextTrackCueType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type);
    }

    @Nullable
    public Cue toExoCue(float width) {
        String contentText = getContentText();
        // Null or empty content gives no cue at all.
        if (contentText != null && !contentText.isEmpty()) {
            if (TextTrackCueType.IMAGE == getType()) {
                // Image cues carry base64-encoded image bytes. If the content is not valid base64
                // or the bytes do not decode to a bitmap, no cue is returned.
                byte[] imgBytes;
                try {
                    imgBytes = Base64.decode(contentText, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    return null;
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                return bitmap == null ? null : createImageCue(width, bitmap);
            } else {
                // HTML is rendered to styled text first. Trailing whitespace, such as the newlines
                // left by block tags, is removed so it does not add blank lines under the
                // subtitle.
                CharSequence cleanContentText = trimTrailingWhitespace(Html.fromHtml(contentText));
                // Markup that renders to nothing but whitespace gives null instead of an empty
                // cue.
                if (cleanContentText.length() > 0) {
                    return createTextCue(cleanContentText);
                }
            }
        }
        return null;
    }
}
