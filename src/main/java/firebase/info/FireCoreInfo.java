/*
 * Holds the library name string for the Firebase core Kotlin extensions.
 */
package firebase.info;

import org.jetbrains.annotations.NotNull;

public final class FireCoreInfo {
   @NotNull
   public static final String LIBRARY_NAME = "fire-core-ktx";
}
