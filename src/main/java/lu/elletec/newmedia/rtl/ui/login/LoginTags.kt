package lu.elletec.newmedia.rtl.ui.login

/**
 * Container for login fragments tags.
 */
object LoginTags {

    /**
     * Tag under which the login fragment is added, so it can be found again by this same value.
     */
    const val FRAGMENT_TAG = "FragmentLogin"
}
