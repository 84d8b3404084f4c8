/*
 * Logs String.format-formatted info messages to Logcat under one fixed tag.
 */
package com.allalin.articlelibrary.kits.core

import android.util.Log

object TWXLogger {
    private const val TAG = "ArticleLibrary"

    fun info(format: String, vararg args: Any?) {
        Log.i(TAG, String.format(format, *args))
    }
}
