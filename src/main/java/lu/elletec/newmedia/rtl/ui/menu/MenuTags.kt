/*
 * Declares this package's tag, which also forms FragmentMenu's argument key.
 */
package lu.elletec.newmedia.rtl.ui.menu

const val TAG = "FragmentMenu"
