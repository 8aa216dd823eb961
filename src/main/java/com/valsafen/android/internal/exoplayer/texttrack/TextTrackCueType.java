/*
 * Maps the string type tags of TTML cues to enum constants; from() returns the first constant
 * whose tag equals the argument exactly, and UNKOWN for unmatched or null input.
 */
package com.valsafen.android.internal.exoplayer.texttrack;

public enum TextTrackCueType {
    UNKOWN("unknown"),
    IMAGE("ttml_image"),
    TEXT("ttml_text");

    private final String type;

    TextTrackCueType(String type) {
        this.type = type;
    }

    public static TextTrackCueType from(String type) {
        for (TextTrackCueType e : values()) {
            if (e.getType().equals(type)) return e;
        }
        return UNKOWN;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "TtmlType{" +
                "type='" + type + '\'' +
                '}';
    }
}
