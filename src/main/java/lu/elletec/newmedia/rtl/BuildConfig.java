package lu.elletec.newmedia.rtl;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "lu.elletec.newmedia.cinqminutes";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "cinqminutes";

  public static final int VERSION_CODE = 69;

  public static final String VERSION_NAME = "2.0.9";
}
