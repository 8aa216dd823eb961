/*
 * Push category read through Gson; only id is required, active defaults to 0, and the texts may be
 * null.
 */
package lu.elletec.newmedia.rtl.ui.settings

import com.google.gson.annotations.SerializedName

class PushCategory(
	@SerializedName("id")
	val id: String,
	@SerializedName("active")
	val active: Int = 0,
	@SerializedName("title")
	val title: String? = null,
	@SerializedName("subtitle")
	val subtitle: String? = null

)
