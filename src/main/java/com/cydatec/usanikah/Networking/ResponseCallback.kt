package com.cydatec.usanikah.Networking

/**
 * Gets the reply body of an ApiRequest call on the main thread.
 */
interface ResponseCallback {
    fun response(resp: String)
}
