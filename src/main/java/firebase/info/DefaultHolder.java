/*
 * Stateless class with one shared DEFAULT instance; both constructors ignore their input and store
 * nothing.
 */
package firebase.info;

import org.jetbrains.annotations.NotNull;

public final class DefaultHolder {
   @NotNull
   public static final DefaultHolder DEFAULT = new DefaultHolder(0);

   public DefaultHolder() {
   }

   public DefaultHolder(int i) {
   }
}
