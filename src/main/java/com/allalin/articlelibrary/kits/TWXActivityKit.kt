package com.allalin.articlelibrary.kits

import android.app.Activity
import android.content.Intent

object TWXActivityKit {
    const val EXTRA_MESSAGE = "message"
    const val EXTRA_ID = "id"

    /**
     * Finishes the activity with RESULT_OK, telling its caller the message and the id it is about.
     */
    fun finishWithMessage(message: Int, activity: Activity, id: String?) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_ID, id))
        activity.finish()
    }
}
