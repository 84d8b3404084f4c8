/*
 * Contract for building purchase options from stored collections, content items and durations,
 * checking them against the store, buying one, and recording a bought option for a project.
 * PurchaseCallback carries outcomes back; the activity passes itself as that callback to
 * checkItemsInStore and buyItem.
 */
package com.allalin.articlelibrary.data.purchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.allalin.articlelibrary.data.purchase.models.TWXNewPurchaseOption
import com.allalin.articlelibrary.data.room.models.TWXCollection
import com.allalin.articlelibrary.data.room.models.TWXContentItem
import com.allalin.articlelibrary.data.room.models.TWXDuration
import com.allalin.articlelibrary.data.room.models.TWXProject

interface TWXIPurchaseRepository {
    fun getPurchaseOptionsForCollection(collection: TWXCollection, durations: List<TWXDuration>): ArrayList<TWXNewPurchaseOption>

    fun getPurchaseOptionsForContentItem(collection: TWXCollection, item: TWXContentItem, durations: List<TWXDuration>): ArrayList<TWXNewPurchaseOption>

    fun getPurchaseOptionsForProject(collection: TWXCollection, durations: List<TWXDuration>): ArrayList<TWXNewPurchaseOption>

    fun checkItemsInStore(context: Context, billingCallback: PurchaseCallback, options: ArrayList<TWXNewPurchaseOption>, deleteWhenNotFound: Boolean, displayRestoreButton: Boolean)

    fun itemWasBought(activity: Activity, purchases: List<Purchase?>?, option: TWXNewPurchaseOption, project: TWXProject)

    fun buyItem(activity: Activity, callback: PurchaseCallback, option: TWXNewPurchaseOption)

    /**
     * Implemented by the activity: onBillingSucces fills its list, onBillingError closes it with a
     * toast, and onPurchasesUpdated records OK or already-owned purchases.
     */
    interface PurchaseCallback {
        fun onBillingSucces(options: ArrayList<TWXNewPurchaseOption>, displayRestoreButton: Boolean)

        fun onBillingError(responseCode: Int)

        fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase?>?, option: TWXNewPurchaseOption)
    }
}
