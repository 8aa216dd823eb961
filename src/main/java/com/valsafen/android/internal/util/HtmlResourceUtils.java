/*
 * Turns lists of script and style sheet addresses into HTML tags, one per line, in list order.
 */
package com.valsafen.android.internal.util;

import java.util.List;

/**
 * Writes the tags that load scripts and style sheets into the player page.
 */
public class HtmlResourceUtils {

    public static String script(String src) {
        // src is inserted between the quotes exactly as given.
        return "<script type=\"text/javascript\" src=\"" + src + "\"></script>";
    }

    public static String scripts(List<String> srcs) {
        StringBuilder builder = new StringBuilder();
        // An empty list gives an empty string; every tag, the last included, ends with a newline,
        // and scripts load in list order.
        for (String src : srcs) {
            builder.append(script(src)).append('\n');
        }
        return builder.toString();
    }

    public static String style(String href) {
        return "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + href + "\"/>";
    }

    public static String styles(List<String> hrefs) {
        StringBuilder builder = new StringBuilder();
        for (String href : hrefs) {
            builder.append(style(href)).append('\n');
        }
        return builder.toString();
    }
}
