/*
 * An internal function object that runs the wrapped action on each invocation.
 */
package com.valtanex.sdk.ui.compose.topContainer

internal class CentralSignInForwarderB(private val action:()->Unit):()->Unit {

    override fun invoke() { action.invoke() }

}
