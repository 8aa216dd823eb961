/*
 * Holds one cue entry: a key from the fixed CueKey set and its text, read through two getters.
 */
package com.valsafen.android.internal.ads.yospace;

public class YospaceCueData {

    private CueKey id;

    private String text;

    public CueKey getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public enum CueKey {
        YMID,
        YTYP,
        YSEQ,
        YDUR,
        YCSP,
        YPRG
    }
}
