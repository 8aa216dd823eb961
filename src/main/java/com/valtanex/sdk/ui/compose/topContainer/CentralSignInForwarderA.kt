/*
 * A function object that runs the wrapped action every time it is invoked.
 */
package com.valtanex.sdk.ui.compose.topContainer

class CentralSignInForwarderA(private val action:()->Unit): () -> Unit  {

    override fun invoke() {
        action.invoke()
    }

}
