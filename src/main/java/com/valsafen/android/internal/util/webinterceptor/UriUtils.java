/*
 * Static helpers for asset-style file URLs: a prefix test, extraction of a path relative to a
 * parent URL, and construction of the file URL used as the intercepted page's origin.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;

public class UriUtils {
  private static final String protocol = "file";
  private static final String ASSET_PATH = "android_asset";
  private static final String DEFAULT_ORIGIN_DOMAIN = "";

  /**
   * @param url    the url
   * @param prefix the prefix
   * @return whether the lower-cased url starts with the provided prefix
   */
  public static boolean isPrefixOf(Uri url, Uri prefix) {
    if (url != null && prefix != null) {
      // Only the url side is lower-cased, so a prefix containing upper-case letters will not
      // match.
      return url.toString().toLowerCase().startsWith(prefix.toString());
    } else {
      return false;
    }
  }

  /**
   * Returns null when either argument is null, the url does not start with the parent, or the url
   * has no path.
   */
  public static String getRelativePathWithoutStartSlash(Uri url, Uri parent) {
    if (url == null || parent == null) {
      return null;
    } else {
      if (!isPrefixOf(url, parent)) {
        return null;
      }
      if (url.getPath() == null || url.getPath().isEmpty()) {
        return null;
      }

      final String parentPath;
      if (parent.getPath() == null || parent.getPath().isEmpty()) {
        parentPath = "";
      } else {
        parentPath = parent.getPath();
      }

      final String relativePath;
      if (!url.getPath().startsWith(parentPath)) {
        relativePath = url.getPath();
      } else {
        relativePath = url.getPath().replaceFirst(parentPath, "");
      }

      if (relativePath.startsWith("/")) {
        return relativePath.substring(1);
      } else {
        return relativePath;
      }
    }
  }

  public static Uri toOriginUrl(String applicationPackageName) {
    if (applicationPackageName == null || applicationPackageName.isEmpty()) {
      applicationPackageName = DEFAULT_ORIGIN_DOMAIN;
    }

    return new Uri.Builder()
      .scheme(protocol)
      .authority(applicationPackageName.toLowerCase())
      .appendPath(ASSET_PATH)
      .appendPath("valsafenIntercepted.html")
      .build();
  }
}
