/*
 * Declares a single encode operation that receives an Android Context to work with.
 */
package lu.elletec.newmedia.rtl.utils;

import android.content.Context;

public interface Base64FileEncoder {

    void encode(final Context context);
}
