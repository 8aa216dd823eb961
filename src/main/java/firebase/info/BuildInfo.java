/*
 * Compile-time constants describing a release, non-debug build of the Firebase Kotlin extensions
 * library.
 */
package firebase.info;

public final class BuildInfo {
   public static final boolean DEBUG = false;
   public static final String BUILD_TYPE = "release";
   public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.ktx";
   public static final String VERSION_NAME = "unspecified";
}
