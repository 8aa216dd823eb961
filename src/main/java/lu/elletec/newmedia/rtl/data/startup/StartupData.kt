/*
 * Parcelable bundle of the startup config and menu built by StartupDeserializer.
 */
package lu.elletec.newmedia.rtl.data.startup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class StartupData(
    val config: Config,
    val menuData: MenuData
) : Parcelable
