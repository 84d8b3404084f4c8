package com.allalin.articlelibrary.data.retrofit.calls

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.Purchase
import com.allalin.articlelibrary.R
import com.allalin.articlelibrary.data.purchase.models.TWXNewPurchaseOption
import com.allalin.articlelibrary.data.room.models.TWXProject
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Reports purchases to the app's server, whose address is the string resource server_url. The
 * callbacks are answered on the main thread.
 */
object PurchaseCalls {
    private interface PurchaseService {
        @FormUrlEncoded
        @POST("projects/{projectId}/purchases")
        fun purchase(
            @Path("projectId") projectId: String?,
            @Field("product_identifier") productIdentifiers: List<String?>,
            @Field("id") collectionOrContentItemId: String?,
            @Field("purchase_token") purchaseTokens: List<String>
        ): Call<ResponseBody>
    }

    private val client = OkHttpClient()

    private fun service(activity: Activity): PurchaseService {
        return Retrofit.Builder()
            .baseUrl(activity.getString(R.string.server_url))
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(PurchaseService::class.java)
    }

    /**
     * A purchase granted without a store purchase: the option's product and the bought id.
     */
    fun purchase(activity: Activity, project: TWXProject, option: TWXNewPurchaseOption, callback: Callback<ResponseBody>) {
        service(activity).purchase(project.id, listOf(option.productIdentifier), option.collectionOrContentItemID, emptyList()).enqueue(callback)
    }

    /**
     * Store purchases: their products and purchase tokens.
     */
    fun purchase(activity: Activity, project: TWXProject, purchases: ArrayList<Purchase>, callback: Callback<ResponseBody>) {
        service(activity).purchase(project.id, purchases.flatMap { it.products }, null, purchases.map { it.purchaseToken }).enqueue(callback)
    }
}
