/*
 * Builds purchase options for a collection, a content item or a whole project, then uses the
 * Google Play Billing client to price them, launch purchases, acknowledge them and unlock bought
 * content in the Room database. Options carry an integer type: 0 for subscriptions built from
 * durations, 1 for one-time in-app products, and 3 or 4 once a store check finds an in-app product
 * or subscription missing. Every billing operation creates its own BillingClient, starts a
 * connection and does its work inside onBillingSetupFinished, so results reach callers only
 * through callbacks. A caller builds options with a getPurchaseOptions method, fills prices with
 * checkItemsInStore, starts a purchase with buyItem, and records the result locally and on the
 * server with itemWasBought.
 */
package com.allalin.articlelibrary.data.purchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.allalin.articlelibrary.data.callbacks.TWXCallbackWithResult
import com.allalin.articlelibrary.data.purchase.models.TWXNewPurchaseOption
import com.allalin.articlelibrary.data.retrofit.calls.PurchaseCalls
import com.allalin.articlelibrary.data.room.RoomCallback
import com.allalin.articlelibrary.data.room.TWXDatabase
import com.allalin.articlelibrary.data.room.TWXDatabaseHelper
import com.allalin.articlelibrary.data.room.models.TWXCollection
import com.allalin.articlelibrary.data.room.models.TWXContentItem
import com.allalin.articlelibrary.data.room.models.TWXDuration
import com.allalin.articlelibrary.data.room.models.TWXProject
import com.allalin.articlelibrary.kits.TWXActivityKit
import com.allalin.articlelibrary.kits.core.TWXLogger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state besides the debug flag; each billing method opens a separate client connection.
 */
class TWXPurchaseRepository : TWXIPurchaseRepository {
    /**
     * When true, every option built by the three getPurchaseOptions methods gets the fixed test
     * identifier in place of its real product identifier.
     */
    private var isDebug = false

    /**
     * Returns a new, unconnected client on each call, so the caller must call startConnection
     * before using it and endConnection when finished; the listener receives purchase updates for
     * flows launched on this client.
     */
    private fun getBillingClient(context: Context, updatedListener: PurchasesUpdatedListener): BillingClient {
        return BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(updatedListener)
            .build()
    }

    /**
     * Subscriptions come first from getPurchaseOptionsForProject, then a paid collection's
     * one-time option is inserted at index 0 so it is listed ahead of them. Example: two durations
     * and a paid collection give three options, the collection option followed by the two
     * subscriptions. A free collection returns the subscriptions alone.
     */
    override fun getPurchaseOptionsForCollection(collection: TWXCollection, durations: List<TWXDuration>): ArrayList<TWXNewPurchaseOption> {
        val purchaseOptions = ArrayList(getPurchaseOptionsForProject(collection, durations))

        // isFree must be non-null here; a null value throws NullPointerException from the !!
        // operator.
        if (!collection.isFree!!) {
            val purchaseOption = TWXNewPurchaseOption.optionWithCollection(collection.title, collection.productIdentifier, collection.id, collection.purchaseTitle, collection.purchaseInfo)
            // in-app product
            purchaseOption.type = 1
            if (isDebug) {
                purchaseOption.productIdentifier = TEST_IDENTIFIER_FOR_PURCHASED
            }
            // This id is the key setCollectionContentItemFree later uses to unlock the collection
            // after purchase.
            purchaseOption.collectionOrContentItemID = collection.id
            purchaseOptions.add(0, purchaseOption)
        }

        return purchaseOptions
    }

    /**
     * Adds at most one in-app option ahead of the subscriptions. A paid item takes precedence: the
     * item is offered if it is not free, otherwise the collection if that is paid, and with both
     * free only the subscriptions remain.
     */
    override fun getPurchaseOptionsForContentItem(collection: TWXCollection, item: TWXContentItem, durations: List<TWXDuration>): ArrayList<TWXNewPurchaseOption> {
        val purchaseOptions = ArrayList(getPurchaseOptionsForProject(collection, durations))

        if (!item.isFree) {
            val purchaseOption = TWXNewPurchaseOption.optionWithContentItem(item.title, item.productIdentifier, item.collectionId, item.purchaseTitle, item.purchaseInfo)
            // in-app product
            purchaseOption.type = 1
            // The key is the item's own id, not its collection's, so buying this option unlocks
            // only the item.
            purchaseOption.collectionOrContentItemID = item.id
            if (isDebug) {
                purchaseOption.productIdentifier = TEST_IDENTIFIER_FOR_PURCHASED
            }
            purchaseOptions.add(0, purchaseOption)
        } else if (!collection.isFree!!) {
            val purchaseOption = TWXNewPurchaseOption.optionWithCollection(collection.title, collection.productIdentifier, collection.id, collection.purchaseTitle, collection.purchaseInfo)
            // in-app product
            purchaseOption.type = 1
            if (isDebug) {
                purchaseOption.productIdentifier = TEST_IDENTIFIER_FOR_PURCHASED
            }
            purchaseOption.collectionOrContentItemID = collection.id
            purchaseOptions.add(0, purchaseOption)
        }

        return purchaseOptions
    }

    /**
     * Creates one subscription option per duration, in list order, all keyed to the collection's
     * id; an empty list yields an empty result. The collection's own free flag is not consulted
     * here.
     */
    override fun getPurchaseOptionsForProject(collection: TWXCollection, durations: List<TWXDuration>): ArrayList<TWXNewPurchaseOption> {
        val subscriptions = ArrayList<TWXNewPurchaseOption>()

        if (!durations.isEmpty()) {
            for (duration in durations) {
                val subscription = TWXNewPurchaseOption.optionWithDuration(duration.title, duration.productIdentifier,
                    collection.id, duration.summary)

                // subscription
                subscription.type = 0
                subscription.collectionOrContentItemID = collection.id
                subscriptions.add(subscription)

                // The option is already in the list, but as the same object the debug override
                // still takes effect.
                if (isDebug) {
                    subscription.productIdentifier = TEST_IDENTIFIER_FOR_PURCHASED
                }
            }
        }

        return subscriptions
    }

    /**
     * Copies store prices onto matching options and handles options the store did not return, then
     * closes the connection and hands the same list to onBillingSucces. A subscription option is
     * matched only against the subscription details and an in-app option only against the in-app
     * details; a null list skips that kind entirely.
     */
    fun checkItemsinStore(billingClient: BillingClient, billingCallback: TWXIPurchaseRepository.PurchaseCallback, options: ArrayList<TWXNewPurchaseOption>, productDetailsSubs: List<ProductDetails>?, productDetailsInApp: List<ProductDetails>?, deleteWhenNotFound: Boolean, displayRestoreButton: Boolean) {

        if (options.size > 0) {
            // Walks backwards so that removeAt(i) only shifts options already visited. Example:
            // with [A, B, C] and B missing, B is removed at i = 1 and A is still reached at i = 0.
            for (i in options.size - 1 downTo 0) {
                val option: TWXNewPurchaseOption = options[i]
                val productId = option.productIdentifier

                // 1: found, 0: not found
                var foundInStore = 0

                if (productDetailsSubs != null) {
                    if (option.type == 0) {
                        for (details in productDetailsSubs) {
                            if (productId == details.productId) {
                                TWXLogger.info("Found details for: %s", productId)
                                foundInStore = 1
                                // Uses the formatted price of the first pricing phase of the first
                                // offer; the price becomes null if offers or phases are absent.
                                option.price = details.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                            }
                        }
                    }
                }

                if (productDetailsInApp != null) {
                    if (option.type == 1) {
                        for (details in productDetailsInApp) {
                            if (productId == details.productId) {
                                TWXLogger.info("Found details for: %s", productId)
                                foundInStore = 1
                                // A one-time product's price comes from its single one-time offer,
                                // or null when the store gives none.
                                option.price = details.oneTimePurchaseOfferDetails?.formattedPrice
                            }
                        }
                    }
                }

                // Options already of type 3 or 4 never match either branch above, so they are
                // either removed or left unchanged here.
                if (foundInStore == 0) {
                    if (deleteWhenNotFound) {
                        // With deleteWhenNotFound the option disappears from the caller's list,
                        // since the same ArrayList is edited in place.
                        options.removeAt(i)
                    } else if (option.type == 1) {
                        // in-app product not found in the store
                        option.type = 3
                    } else if (option.type == 0) {
                        // subscription not found in the store
                        option.type = 4
                    }
                }
            }
        }
        // The connection closes before the callback runs, so the callback must not use this
        // client.
        billingClient.endConnection()
        billingCallback.onBillingSucces(options, displayRestoreButton)
    }

    /**
     * Splits the options into subscription and in-app product lists and queries each kind
     * separately, because one product details query holds a single product type. The client's
     * purchase listener discards updates, since this method only reads prices.
     */
    override fun checkItemsInStore(context: Context, billingCallback: TWXIPurchaseRepository.PurchaseCallback, options: ArrayList<TWXNewPurchaseOption>, deleteWhenNotFound: Boolean, displayRestoreButton: Boolean) {
        val billingClient = getBillingClient(context) { billingResult: BillingResult?, list: List<Purchase?>? -> }
        billingClient.startConnection(object : BillingClientStateListener {
            // Kept on the listener object so the subscription result survives into the nested
            // in-app query.
            private var productDetailsSubs: List<ProductDetails>? = null
            private var productDetailsInApp: List<ProductDetails>? = null

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val subsSkus = ArrayList<QueryProductDetailsParams.Product>()
                val invsSkus = ArrayList<QueryProductDetailsParams.Product>()

                for (option in options) {
                    if (option.type == 0) {
                        subsSkus.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(option.productIdentifier!!)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        )
                    } else if (option.type == 1) {
                        invsSkus.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(option.productIdentifier!!)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        )
                    }
                }

                // With both kinds present the queries run in sequence, the in-app query nested in
                // the subscription callback, so checkItemsinStore receives both lists together.
                // Either query failing ends the connection and reports its response code;
                // ITEM_ALREADY_OWNED is treated like OK.
                if (subsSkus.size > 0 && invsSkus.size > 0) {
                    var params = QueryProductDetailsParams.newBuilder()
                        .setProductList(subsSkus)
                        .build()
                    billingClient.queryProductDetailsAsync(
                        params
                    ) { subsResult, productDetailsList ->
                        if (subsResult.responseCode != BillingClient.BillingResponseCode.OK && subsResult.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            billingCallback.onBillingError(subsResult.responseCode)
                            billingClient.endConnection()
                        } else {
                            productDetailsSubs = productDetailsList
                            params = QueryProductDetailsParams.newBuilder()
                                .setProductList(invsSkus)
                                .build()
                            billingClient.queryProductDetailsAsync(
                                params
                            ) { inAppResult, inAppDetailsList ->
                                if (inAppResult.responseCode != BillingClient.BillingResponseCode.OK && inAppResult.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                                    billingCallback.onBillingError(inAppResult.responseCode)
                                    billingClient.endConnection()
                                } else {
                                    productDetailsInApp = inAppDetailsList
                                    checkItemsinStore(billingClient, billingCallback, options, productDetailsSubs, inAppDetailsList, deleteWhenNotFound, displayRestoreButton)
                                }
                            }
                        }
                    }
                } else if (subsSkus.size > 0) {
                    // Only subscriptions: the in-app list stays null, so checkItemsinStore skips
                    // in-app matching.
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(subsSkus)
                        .build()
                    billingClient.queryProductDetailsAsync(
                        params
                    ) { subsResult, productDetailsList ->
                        if (subsResult.responseCode != BillingClient.BillingResponseCode.OK && subsResult.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            billingCallback.onBillingError(subsResult.responseCode)
                            billingClient.endConnection()
                        } else {
                            productDetailsSubs = productDetailsList
                            checkItemsinStore(billingClient, billingCallback, options, productDetailsList, productDetailsInApp, deleteWhenNotFound, displayRestoreButton)
                        }
                    }
                } else if (invsSkus.size > 0) {
                    // Only in-app products: the subscription list stays null, so subscription
                    // matching is skipped.
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(invsSkus)
                        .build()
                    billingClient.queryProductDetailsAsync(
                        params
                    ) { inAppResult, productDetailsList ->
                        if (inAppResult.responseCode != BillingClient.BillingResponseCode.OK && inAppResult.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            billingCallback.onBillingError(inAppResult.responseCode)
                            billingClient.endConnection()
                        } else {
                            productDetailsInApp = productDetailsList
                            checkItemsinStore(billingClient, billingCallback, options, productDetailsSubs, productDetailsList, deleteWhenNotFound, displayRestoreButton)
                        }
                    }
                } else {
                    // Reached when no option has type 0 or 1, such as an empty list or one already
                    // marked 3 or 4; onBillingSucces is not called on this path.
                    billingCallback.onBillingError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                    billingClient.endConnection()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Reports a generic ERROR code to the caller if the billing service drops the
                // connection.
                billingCallback.onBillingError(BillingClient.BillingResponseCode.ERROR)
                billingClient.endConnection()
            }
        })
    }

    /**
     * With no purchases the option is unlocked locally, reported through the PurchaseCalls
     * overload that takes the option, and the activity finishes at once without waiting for the
     * server. With purchases, acknowledgement starts on a new client while one database task runs
     * per product of each purchase.
     */
    override fun itemWasBought(activity: Activity, purchases: List<Purchase?>?, option: TWXNewPurchaseOption, project: TWXProject) {

        if (purchases.isNullOrEmpty()) {
            /* Force buy in database */
            TWXDatabaseHelper.executeTask(activity, object : RoomCallback<TWXDuration> {
                override fun executeQuery(database: TWXDatabase): TWXDuration? {
                    // The transaction commits the collection and item updates together.
                    database.runInTransaction { setCollectionContentItemFree(database, option) }
                    return null
                }

                override fun onResult(result: Any?) {
                    PurchaseCalls.purchase(activity, project, option, itemWasBoughtRetroCallback())
                    // Finishes right after starting the report, so itemWasBoughtRetroCallback can
                    // only log the outcome.
                    TWXActivityKit.finishWithMessage(1, activity, option.collectionOrContentItemID)
                }
            })

        } else {
            // The purchase listener discards updates because this client is only used for
            // acknowledgements.
            val billingClient = getBillingClient(activity) { billingResult: BillingResult?, list: List<Purchase?>? -> }

            // Acknowledgement runs concurrently with the database tasks below; neither waits for
            // the other.
            billingClient.startConnection(itemWasBoughtListener(purchases, billingClient))

            // Example: one purchase listing two products starts two database tasks, and each
            // reports that purchase separately.
            for (purchase in purchases) {
                for (productId in purchase!!.products) {
                    TWXDatabaseHelper.executeTask(activity, object : RoomCallback<TWXDuration> {
                        override fun executeQuery(database: TWXDatabase): TWXDuration? {
                            database.runInTransaction {
                                // Only a product matching the option unlocks anything; other
                                // products still run an empty transaction and are still reported
                                // in onResult.
                                if (option.productIdentifier == productId) {
                                    setCollectionContentItemFree(database, option)
                                }
                            }
                            return null
                        }

                        override fun onResult(result: Any?) {
                            val list: ArrayList<Purchase> = ArrayList()
                            list.add(purchase)
                            // Each report carries a single purchase, and its callback finishes the
                            // activity after the server responds.
                            PurchaseCalls.purchase(activity, project, list, itemWasBoughtOnResultCallback(activity, option))
                        }
                    })
                }
            }
        }
    }

    /**
     * Acknowledges only the non-null purchases that are not yet acknowledged, counting the answers
     * still outstanding. Example: three purchases with one already acknowledged leave two
     * outstanding, so the connection ends after the second answer.
     */
    private fun itemWasBoughtListener(purchases: List<Purchase?>, billingClient: BillingClient): BillingClientStateListener {
        return object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The connection ends once the last acknowledgement has answered, as ending it closes pending requests.
                val unacknowledged = purchases.filterNotNull().filter { !it.isAcknowledged }
                var unanswered = unacknowledged.size
                if (unanswered == 0) {
                    // With nothing left to acknowledge, the connection ends immediately because no
                    // callback will do it.
                    billingClient.endConnection()
                }
                for (purchase in unacknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(params) { acknowledgeResult ->
                        TWXLogger.info("Acknowledged %s: %d", purchase.purchaseToken, acknowledgeResult.responseCode)
                        if (--unanswered == 0) {
                            billingClient.endConnection()
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // Only logs; outstanding acknowledgements are not restarted after a disconnect.
                TWXLogger.info("Google In-app Billing is disconnected")
            }
        }
    }

    /**
     * Used on the path where the activity has already finished, so the outcome is only logged.
     */
    private fun itemWasBoughtRetroCallback(): Callback<ResponseBody> {
        return object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                TWXLogger.info("Purchase reported: %d", response.code())
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                TWXLogger.info("Purchase not reported: %s", t.message)
            }
        }
    }

    /**
     * The purchase is stored already, so the screen finishes whether or not the server took it.
     */
    private fun itemWasBoughtOnResultCallback(activity: Activity, option: TWXNewPurchaseOption): Callback<ResponseBody> {
        return object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                TWXLogger.info("Purchase reported: %d", response.code())
                TWXActivityKit.finishWithMessage(1, activity, option.collectionOrContentItemID)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                TWXLogger.info("Purchase not reported: %s", t.message)
                TWXActivityKit.finishWithMessage(1, activity, option.collectionOrContentItemID)
            }
        }
    }

    /**
     * Looks the single id up as both a collection id and a content item id; any row found in
     * either table has isFree set to true and is written back through insert. The collectionsDao
     * and itemDao calls throw if a DAO is null.
     */
    internal fun setCollectionContentItemFree(database: TWXDatabase, option: TWXNewPurchaseOption) {
        val maybeFreeCollection = database.collectionsDao()!!.getById(option.collectionOrContentItemID)
        if (maybeFreeCollection != null) {
            maybeFreeCollection.isFree = true
            database.collectionsDao()!!.insert(maybeFreeCollection)
        }

        val maybeFreeItem = database.itemDao()!!.getById(option.collectionOrContentItemID)
        if (maybeFreeItem != null) {
            maybeFreeItem.isFree = true
            database.itemDao()!!.insert(maybeFreeItem)
        }
    }

    /**
     * Updates from the launched flow go to callback.onPurchasesUpdated together with the option,
     * so the caller knows which option a result belongs to.
     */
    override fun buyItem(activity: Activity, callback: TWXIPurchaseRepository.PurchaseCallback, option: TWXNewPurchaseOption) {
        val billingClient = getBillingClient(activity) { billingResult: BillingResult, list: List<Purchase?>? ->
            callback.onPurchasesUpdated(billingResult.responseCode, list, option)
        }

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // ITEM_ALREADY_OWNED is accepted like OK, so the product query still runs.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK || billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

                    val productType: String
                    // Types other than 0 and 1, including the not-found types 3 and 4, return
                    // without querying and without calling the callback.
                    if (option.type == 1) {
                        productType = BillingClient.ProductType.INAPP
                    } else if (option.type == 0) {
                        productType = BillingClient.ProductType.SUBS
                    } else {
                        return
                    }


                    val productList: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
                    // The query holds just this option's product, which is why only the first
                    // returned entry is used below.
                    productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(option.productIdentifier!!)
                        .setProductType(productType)
                        .build())

                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build()

                    billingClient.queryProductDetailsAsync(
                        params
                    ) { queryResult, productDetailsList ->
                        if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            if (!productDetailsList!!.isEmpty()) {
                                val billingParams: BillingFlowParams
                                if (productType == BillingClient.ProductType.INAPP) {
                                    val productDetailsParamsList: ArrayList<ProductDetailsParams> = ArrayList()
                                    productDetailsParamsList.add(
                                        ProductDetailsParams.newBuilder()
                                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                            .setProductDetails(productDetailsList[0]!!)
                                            .build()
                                    )
                                    billingParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build()
                                } else {
                                    // A subscription purchase also needs an offer token; the token
                                    // of the first offer is used.
                                    val productDetailsParamsList: ArrayList<ProductDetailsParams> = ArrayList()
                                    productDetailsParamsList.add(
                                        ProductDetailsParams.newBuilder()
                                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                            .setProductDetails(productDetailsList[0]!!)
                                            // to get an offer token, call ProductDetails.subscriptionOfferDetails()
                                            .setOfferToken(productDetailsList[0]!!.subscriptionOfferDetails!![0]!!.offerToken)
                                            .build()
                                    )
                                    billingParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build()
                                }
                                // The purchase outcome arrives through the listener given to
                                // getBillingClient, so the connection is left open for it.
                                billingClient.launchBillingFlow(activity, billingParams)
                            }
                        }
                    }
                } else {
                    callback.onBillingError(billingResult.responseCode)
                    billingClient.endConnection()
                }
            }

            override fun onBillingServiceDisconnected() {
                TWXLogger.info("Google In-app Billing is disconnected")
                // Reports ERROR on disconnect but does not end the connection.
                callback.onBillingError(BillingClient.BillingResponseCode.ERROR)
            }
        })
    }

    /**
     * Queries the given products and forwards the returned list to the callback whatever the
     * response code, so the caller receives the list or null. The products default to an empty
     * list.
     */
    fun getPrices(activity: Activity, products: List<QueryProductDetailsParams.Product> = ArrayList(), callback: TWXCallbackWithResult<List<ProductDetails>?>) {
        val billingClient = getBillingClient(activity) { billingResult: BillingResult, list: List<Purchase?>? -> }

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .build()

                billingClient.queryProductDetailsAsync(
                    params
                ) { billingResult, productDetailsList ->
                    callback.callback(productDetailsList)
                    // Ends the connection only after the callback has received the list.
                    billingClient.endConnection()
                }
            }

            override fun onBillingServiceDisconnected() {
                TWXLogger.info("Google In-app Billing is disconnected")
                // On disconnect the callback receives null in place of a product list.
                callback.callback(null)
                billingClient.endConnection()
            }
        })
    }

    companion object {
        /**
         * The fixed product identifier that debug mode substitutes into every option.
         */
        private const val TEST_IDENTIFIER_FOR_PURCHASED = "android.test.purchased"
    }
}
