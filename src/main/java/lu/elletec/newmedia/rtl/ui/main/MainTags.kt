/*
 * Declares the log tag string shared by code in this main UI package.
 */
package lu.elletec.newmedia.rtl.ui.main

const val TAG = "ActivityMain"
