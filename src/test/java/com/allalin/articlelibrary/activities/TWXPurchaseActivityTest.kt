/*
 * Drives TWXPurchaseActivity under Robolectric against StandInStore and a MockWebServer, with
 * start() opening the activity for one collection id. The first test waits for the option list,
 * taps the paid collection, then checks the server report, the stored free state and the activity
 * result. The second test checks the toasts shown when the collection is unknown or the store has
 * nothing to offer.
 */
package com.allalin.articlelibrary.activities

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ListView
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.StandInStore
import com.allalin.articlelibrary.R
import com.allalin.articlelibrary.collection
import com.allalin.articlelibrary.insertDuration
import com.allalin.articlelibrary.kits.TWXActivityKit
import com.allalin.articlelibrary.query
import com.allalin.articlelibrary.waitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TWXPurchaseActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Clears the products and purchase approval left by an earlier test.
        StandInStore.reset()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun start(collectionId: String): TWXPurchaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TWXPurchaseActivity::class.java)
            .putExtra(TWXPurchaseActivity.EXTRA_COLLECTION_ID, collectionId)
        // setup() carries the activity through create, start and resume, so its loading has begun
        // when this returns.
        return Robolectric.buildActivity(TWXPurchaseActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsOptionsWithPricesAndATapBuysTheCollection() {
        // The purchase report is expected on port 8765; the enqueued "[]" is its answer.
        server.start(8765)
        server.enqueue(MockResponse().setBody("[]"))
        query {
            it.collectionsDao()!!.insert(collection("c1"))
            insertDuration(it, "d1", "sub.month")
        }
        StandInStore.addProduct("col.c1", ProductType.INAPP, "€2.99")
        StandInStore.addProduct("sub.month", ProductType.SUBS, "€0.99")
        StandInStore.approvePurchases(true)

        val activity = start("c1")
        val list = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        waitUntil { list.adapter != null }
        // Each row is the option's title, two spaces and its store price, with the paid collection
        // before the duration.
        assertEquals(listOf("Title c1  €2.99", "Duration d1  €0.99"), (0 until list.adapter.count).map { list.adapter.getItem(it) })

        // Row 0 is the collection, so the flow buys "col.c1", which the store approves.
        shadowOf(list).performItemClick(0)

        waitUntil { activity.isFinishing }
        assertEquals("/projects/p1/purchases", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        assertEquals(true, query { it.collectionsDao()!!.getById("c1") }!!.isFree)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries message 1 and the bought collection's id, as
        // TWXActivityKit.finishWithMessage sets them.
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra(TWXActivityKit.EXTRA_MESSAGE, 0))
        assertEquals("c1", shadowOf(activity).resultIntent.getStringExtra(TWXActivityKit.EXTRA_ID))
    }

    @Test
    fun unknownCollectionOrStoreErrorIsToldAndFinishes() {
        val unknown = start("nothing")
        waitUntil { unknown.isFinishing }
        assertEquals(unknown.getString(R.string.collection_not_found), ShadowToast.getTextOfLatestToast())

        // a free collection without durations has nothing to ask the store for
        query { it.collectionsDao()!!.insert(collection("c1", isFree = true)) }
        val unavailable = start("c1")
        waitUntil { unavailable.isFinishing }
        assertEquals(unavailable.getString(R.string.billing_error), ShadowToast.getTextOfLatestToast())
    }
}
