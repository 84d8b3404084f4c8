/*
 * Shows the purchase options for a collection, or for one content item when an item id is passed
 * and found, and lets the user buy one. onCreate reads the two extras and builds the options on a
 * worker thread through TWXDatabaseHelper. onResult then asks the repository to check them in the
 * store, with this activity as the callback. A store success fills the list, and a tap starts
 * buyItem. An OK or already-owned purchase goes to itemWasBought with the project found during the
 * query, while a missing collection or a store error shows a toast and closes the screen.
 */
package com.allalin.articlelibrary.activities

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.allalin.articlelibrary.R
import com.allalin.articlelibrary.data.purchase.TWXIPurchaseRepository
import com.allalin.articlelibrary.data.purchase.TWXPurchaseRepository
import com.allalin.articlelibrary.data.purchase.models.TWXNewPurchaseOption
import com.allalin.articlelibrary.data.room.RoomCallback
import com.allalin.articlelibrary.data.room.TWXDatabase
import com.allalin.articlelibrary.data.room.TWXDatabaseHelper
import com.allalin.articlelibrary.data.room.models.TWXProject

/**
 * Offers what can be bought for a collection, or for one of its content items, with the store's
 * prices, and buys the option that is tapped.
 */
class TWXPurchaseActivity : Activity(), TWXIPurchaseRepository.PurchaseCallback {
    private val repository = TWXPurchaseRepository()
    private lateinit var listView: ListView
    /**
     * Set in executeQuery from the collection's project id and read by onPurchasesUpdated; it
     * stays null when the collection is not found.
     */
    private var project: TWXProject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listView = ListView(this)
        setContentView(listView)

        val collectionId = intent.getStringExtra(EXTRA_COLLECTION_ID)
        val contentItemId = intent.getStringExtra(EXTRA_CONTENT_ITEM_ID)
        TWXDatabaseHelper.executeTask(this, object : RoomCallback<ArrayList<TWXNewPurchaseOption>> {
            override fun executeQuery(database: TWXDatabase): ArrayList<TWXNewPurchaseOption>? {
                // onResult reads a null return as collection not found.
                val collection = database.collectionsDao()!!.getById(collectionId) ?: return null
                // With no item extra, or an id with no row, item stays null, so the collection's
                // options are built instead.
                val item = contentItemId?.let { database.itemDao()!!.getById(it) }
                val durations = database.durationsDao()!!.getByProjectId(collection.projectId)
                project = TWXProject(collection.projectId)
                return if (item != null) {
                    repository.getPurchaseOptionsForContentItem(collection, item, durations)
                } else {
                    repository.getPurchaseOptionsForCollection(collection, durations)
                }
            }

            override fun onResult(result: Any?) {
                @Suppress("UNCHECKED_CAST")
                val options = result as ArrayList<TWXNewPurchaseOption>?
                if (options == null) {
                    finishWithToast(R.string.collection_not_found)
                } else {
                    repository.checkItemsInStore(this@TWXPurchaseActivity, this@TWXPurchaseActivity, options, false, false)
                }
            }
        })
    }

    override fun onBillingSucces(options: ArrayList<TWXNewPurchaseOption>, displayRestoreButton: Boolean) {
        // Each row is the title and price joined by two spaces, with nulls skipped: "Issue 3" with
        // "2.99" gives "Issue 3  2.99", and a null price gives just the title.
        val rows = options.map { listOfNotNull(it.title, it.price).joinToString("  ") }
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        // Rows were mapped from options in order, so the clicked position indexes the same option.
        listView.setOnItemClickListener { _, _, position, _ -> repository.buyItem(this, this, options[position]) }
    }

    override fun onBillingError(responseCode: Int) {
        finishWithToast(R.string.billing_error)
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase?>?, option: TWXNewPurchaseOption) {
        // Both codes mean the user holds the product; any other code is ignored here.
        if (responseCode == BillingClient.BillingResponseCode.OK || responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            repository.itemWasBought(this, purchases, option, project!!)
        }
    }

    private fun finishWithToast(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    companion object {
        const val EXTRA_COLLECTION_ID = "collection_id"
        const val EXTRA_CONTENT_ITEM_ID = "content_item_id"
    }
}
