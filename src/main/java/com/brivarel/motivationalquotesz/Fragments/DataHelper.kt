/*
 * Holds static, mutable configuration text and an optional blocked list.
 */
package com.brivarel.motivationalquotesz.Fragments

import android.app.Activity

class DataHelper : Activity() {

    companion object {
        var configuration : String = ""
        var blockedList : List<String>? = null
    }
}
