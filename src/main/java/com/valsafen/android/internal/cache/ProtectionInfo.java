/*
 * Data holder exposing, read-only, a protection type, a scheme type and a list of scheme entries,
 * each with data, MIME type and UUID strings. No constructor or setter in this class assigns the
 * fields.
 */
package com.valsafen.android.internal.cache;

public class ProtectionInfo {
  private String type;
  private String schemeType;

  private ProtectionSchemeData[] schemeDatas;

  public ProtectionSchemeData[] getSchemeDatas() {
    return schemeDatas;
  }

  public String getSchemeType() {
    return schemeType;
  }

  public String getType() {
    return type;
  }

  /**
   * Declared as a non-static inner class, so each instance is tied to an enclosing ProtectionInfo.
   */
  public class ProtectionSchemeData {
    private String data;
    private String mimeType;
    private String uuid;

    public String getData() {
      return data;
    }

    public String getMimeType() {
      return mimeType;
    }

    public String getUuid() {
      return uuid;
    }
  }

}
