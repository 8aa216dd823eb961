/*
 * Holds one constant, the tag string for the settings fragment.
 */
package lu.elletec.newmedia.rtl.ui.settings

object SettingsTags {
	const val FRAGMENT_TAG = "FragmentSettings"
}
