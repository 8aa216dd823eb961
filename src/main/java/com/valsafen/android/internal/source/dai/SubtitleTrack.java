/*
 * Holds one subtitle track's language and TTML and WebVTT values for JSON serialization.
 */
package com.valsafen.android.internal.source.dai;

class SubtitleTrack {

    private String language;
    private String ttml;
    private String webvtt;

    public SubtitleTrack(String language, String ttml, String webvtt) {
        this.language = language;
        this.ttml = ttml;
        this.webvtt = webvtt;
    }
}
