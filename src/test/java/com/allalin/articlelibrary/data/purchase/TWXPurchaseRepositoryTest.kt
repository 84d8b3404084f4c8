/*
 * Checks TWXPurchaseRepository piece by piece. It covers the options built for a collection, a
 * content item or a project; how checkItemsInStore prices, marks or drops them; how buyItem
 * launches flows; how itemWasBought frees, acknowledges, reports and finishes; and how getPrices
 * hands over product details. Answers records whatever the repository calls back. The option types
 * seen here are 1 for an in-app product and 0 for a subscription, with 3 and 4 for those two when
 * the store lacks them.
 */
package com.allalin.articlelibrary.data.purchase

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.StandInStore
import com.allalin.articlelibrary.collection
import com.allalin.articlelibrary.contentItem
import com.allalin.articlelibrary.data.callbacks.TWXCallbackWithResult
import com.allalin.articlelibrary.data.purchase.models.TWXNewPurchaseOption
import com.allalin.articlelibrary.data.room.models.TWXDuration
import com.allalin.articlelibrary.data.room.models.TWXProject
import com.allalin.articlelibrary.kits.TWXActivityKit
import com.allalin.articlelibrary.query
import com.allalin.articlelibrary.waitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TWXPurchaseRepositoryTest {
    private val repository = TWXPurchaseRepository()
    /**
     * Only "sub.month" is ever registered in the store, so d2's "sub.year" serves as a
     * subscription the store does not know; d2 also has no summary.
     */
    private val durations = listOf(TWXDuration("d1", "p1", "Month", "sub.month", "Monthly"), TWXDuration("d2", "p1", "Year", "sub.year", null))
    private val server = MockWebServer()
    private lateinit var activity: Activity

    /**
     * Each field stays null until its callback arrives, so null tells a test that the callback
     * never came.
     */
    private class Answers : TWXIPurchaseRepository.PurchaseCallback {
        var options: ArrayList<TWXNewPurchaseOption>? = null
        var error: Int? = null
        var responseCode: Int? = null
        var purchases: List<Purchase?>? = null

        override fun onBillingSucces(options: ArrayList<TWXNewPurchaseOption>, displayRestoreButton: Boolean) {
            this.options = options
        }

        override fun onBillingError(responseCode: Int) {
            error = responseCode
        }

        override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase?>?, option: TWXNewPurchaseOption) {
            this.responseCode = responseCode
            this.purchases = purchases
        }
    }

    @Before
    fun setUp() {
        StandInStore.reset()
        // Every test starts with "col.c1" as an in-app product and "sub.month" as a subscription;
        // content item products such as "item.i1" are never registered.
        StandInStore.addProduct("col.c1", ProductType.INAPP, "€2.99")
        StandInStore.addProduct("sub.month", ProductType.SUBS, "€0.99")
        // A plain Activity hosts the billing flows and is the one itemWasBought finishes.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun products(options: List<TWXNewPurchaseOption>?) = options!!.map { it.productIdentifier }

    private fun types(options: List<TWXNewPurchaseOption>?) = options!!.map { it.type }

    private fun checked(options: ArrayList<TWXNewPurchaseOption>, deleteWhenNotFound: Boolean): Answers {
        val answers = Answers()
        // The answers are read as soon as this returns, with no waiting for the store.
        repository.checkItemsInStore(activity, answers, options, deleteWhenNotFound, false)
        return answers
    }

    private fun bought(option: TWXNewPurchaseOption): Answers {
        val answers = Answers()
        repository.buyItem(activity, answers, option)
        return answers
    }

    @Test
    fun collectionOptionsPutThePaidCollectionFirst() {
        val paid = repository.getPurchaseOptionsForCollection(collection("c1"), durations)
        assertEquals(listOf("col.c1", "sub.month", "sub.year"), products(paid))
        // For collection("c1") the paid collection comes first as type 1, then one type 0
        // subscription per duration, all pointing at c1.
        assertEquals(listOf(1, 0, 0), types(paid))
        assertEquals(listOf("c1", "c1", "c1"), paid.map { it.collectionOrContentItemID })

        // A free collection leaves only the two subscriptions.
        assertEquals(listOf(0, 0), types(repository.getPurchaseOptionsForCollection(collection("c1", isFree = true), durations)))
    }

    @Test
    fun contentItemOptionsFallBackToTheCollection() {
        val paidItem = repository.getPurchaseOptionsForContentItem(collection("c1"), contentItem("i1"), durations)
        assertEquals(listOf("item.i1", "sub.month", "sub.year"), products(paidItem))
        // A paid item is offered on its own "item.i1" and points at i1, not at its collection.
        assertEquals("i1", paidItem[0].collectionOrContentItemID)

        val freeItem = repository.getPurchaseOptionsForContentItem(collection("c1"), contentItem("i1", isFree = true), durations)
        assertEquals(listOf("col.c1", "sub.month", "sub.year"), products(freeItem))
        assertEquals(listOf(1, 0, 0), types(freeItem))
        // A free item in a paid collection falls back to buying the collection, so the first
        // option points at c1.
        assertEquals("c1", freeItem[0].collectionOrContentItemID)

        val allFree = repository.getPurchaseOptionsForContentItem(collection("c1", isFree = true), contentItem("i1", isFree = true), durations)
        assertEquals(listOf("sub.month", "sub.year"), products(allFree))
    }

    @Test
    fun projectOptionsAreOneSubscriptionPerDuration() {
        val options = repository.getPurchaseOptionsForProject(collection("c1"), durations)
        // Titles and summaries come from the durations; no in-app option is added even though c1
        // is paid.
        assertEquals(listOf("Month", "Year"), options.map { it.title })
        assertEquals(listOf(0, 0), types(options))
        assertEquals("Monthly", options[0].summary)
        assertEquals("c1", options[1].collectionOrContentItemID)
    }

    @Test
    fun checkItemsInStoreFillsThePricesOfBothKinds() {
        // durations.take(1) keeps only d1, so both products are known to the store and both get a
        // price.
        val answers = checked(repository.getPurchaseOptionsForCollection(collection("c1"), durations.take(1)), false)
        assertEquals(listOf("€2.99", "€0.99"), answers.options!!.map { it.price })
        // Prices are filled without changing order or types.
        assertEquals(listOf(1, 0), types(answers.options))
    }

    @Test
    fun productsUnknownToTheStoreAreMarkedOrRemoved() {
        StandInStore.reset()
        StandInStore.addProduct("sub.month", ProductType.SUBS, "€0.99")

        // in-app products alone: marked 3
        assertEquals(listOf(3), types(checked(repository.getPurchaseOptionsForCollection(collection("c1"), emptyList()), false).options))
        // subscriptions alone: marked 4, or removed
        assertEquals(listOf(0, 4), types(checked(repository.getPurchaseOptionsForProject(collection("c1"), durations), false).options))
        // With deleteWhenNotFound the unknown "sub.year" option is dropped instead of marked.
        assertEquals(listOf("sub.month"), products(checked(repository.getPurchaseOptionsForProject(collection("c1"), durations), true).options))
    }

    @Test
    fun nothingToQueryIsAnUnavailableItem() {
        // A free collection with no durations gives an empty option list.
        val answers = checked(repository.getPurchaseOptionsForCollection(collection("c1", isFree = true), emptyList()), false)
        // An empty list yields onBillingError with ITEM_UNAVAILABLE (4) and no onBillingSucces
        // call.
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, answers.error)
        assertNull(answers.options)
    }

    @Test
    fun buyItemLaunchesTheFlowForProductsAndSubscriptions() {
        StandInStore.approvePurchases(true)
        val options = repository.getPurchaseOptionsForCollection(collection("c1"), durations)

        val product = bought(options[0])
        assertEquals(BillingResponseCode.OK, product.responseCode)
        assertEquals(listOf("col.c1"), product.purchases!!.single()!!.products)

        // the stand-in refuses a subscription flow without its offer's token
        val subscription = bought(options[1])
        // A refused flow would report DEVELOPER_ERROR (5), so OK here shows buyItem passed the
        // token of the first offer of "sub.month".
        assertEquals(BillingResponseCode.OK, subscription.responseCode)
        assertEquals(listOf("sub.month"), subscription.purchases!!.single()!!.products)
    }

    @Test
    fun unpaidFlowIsCanceledAndOtherTypesBuyNothing() {
        // With no durations the only option is the paid collection, type 1.
        val option = repository.getPurchaseOptionsForCollection(collection("c1"), emptyList())[0]
        val unpaid = bought(option)
        // Without approvePurchases(true) the store returns no purchase here, which BillingClient
        // reports as USER_CANCELED with null purchases.
        assertEquals(BillingResponseCode.USER_CANCELED, unpaid.responseCode)
        assertNull(unpaid.purchases)

        StandInStore.approvePurchases(true)
        // Type 3, an in-app product the store lacks, makes buyItem call back nothing at all, even
        // with approval on.
        option.type = 3
        val notInStore = bought(option)
        assertNull(notInStore.responseCode)
        assertNull(notInStore.error)
    }

    @Test
    fun boughtCollectionIsFreedAcknowledgedReportedAndFinishes() {
        server.start(8765)
        // The server answers the purchase report with an empty JSON array.
        server.enqueue(MockResponse().setBody("[]"))
        query { it.collectionsDao()!!.insert(collection("c1")) }
        StandInStore.approvePurchases(true)
        val option = repository.getPurchaseOptionsForCollection(collection("c1"), emptyList())[0]
        val purchases = bought(option).purchases!!

        // The purchase is reported for project p1, whose id forms the request path.
        repository.itemWasBought(activity, purchases, option, TWXProject("p1"))

        waitUntil { activity.isFinishing }
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/projects/p1/purchases", request.path)
        // With a real purchase the form body carries the product identifier and its purchase
        // token.
        assertEquals("product_identifier=col.c1&purchase_token=" + purchases[0]!!.purchaseToken, request.body.readUtf8())
        assertEquals(true, query { it.collectionsDao()!!.getById("c1") }!!.isFree)
        // Acknowledgement goes through BillingClient.acknowledgePurchase, which marks the store's
        // purchase with this token as acknowledged.
        assertTrue(purchases[0]!!.isAcknowledged)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, result.getIntExtra(TWXActivityKit.EXTRA_MESSAGE, 0))
        assertEquals("c1", result.getStringExtra(TWXActivityKit.EXTRA_ID))
    }

    @Test
    fun forcedPurchaseFreesTheContentItemAndFinishesAtOnce() {
        // The server takes the request but never answers.
        server.start(8765)
        query { it.itemDao()!!.insert(contentItem("i1")) }
        val option = repository.getPurchaseOptionsForContentItem(collection("c1"), contentItem("i1"), emptyList())[0]

        // With null purchases the content item i1 is still freed and the activity finished.
        repository.itemWasBought(activity, null, option, TWXProject("p1"))

        // The activity finishes even though the server never answers, so finishing does not wait
        // for the report.
        waitUntil { activity.isFinishing }
        assertEquals(true, query { it.itemDao()!!.getById("i1") }!!.isFree)
        assertEquals("i1", shadowOf(activity).resultIntent.getStringExtra(TWXActivityKit.EXTRA_ID))
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/projects/p1/purchases", request.path)
        // Without a purchase token the body sends the content item's id in its place.
        assertEquals("product_identifier=item.i1&id=i1", request.body.readUtf8())
    }

    @Test
    fun getPricesHandsOverTheStoresDetailsOrNullWhenDisconnected() {
        var answered = false
        var details: List<ProductDetails>? = null
        val callback = object : TWXCallbackWithResult<List<ProductDetails>?> {
            override fun callback(result: List<ProductDetails>?) {
                answered = true
                details = result
            }
        }
        val products = listOf(QueryProductDetailsParams.Product.newBuilder().setProductId("col.c1").setProductType(ProductType.INAPP).build())

        repository.getPrices(activity, products, callback)
        // The details are already there when getPrices returns.
        assertEquals("€2.99", details!!.single().oneTimePurchaseOfferDetails!!.formattedPrice)

        StandInStore.setConnected(false)
        answered = false
        repository.getPrices(activity, products, callback)
        // When the store is disconnected the callback still comes, with null instead of a list.
        assertTrue(answered)
        assertNull(details)
    }
}
