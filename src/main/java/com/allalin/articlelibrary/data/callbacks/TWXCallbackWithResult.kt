/*
 * Single-method callback that hands one result of type T back.
 */
package com.allalin.articlelibrary.data.callbacks

interface TWXCallbackWithResult<T> {
    fun callback(result: T)
}
