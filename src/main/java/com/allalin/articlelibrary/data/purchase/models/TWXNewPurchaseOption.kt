package com.allalin.articlelibrary.data.purchase.models

/**
 * One thing the user can buy: a collection, a content item or a subscription of a duration.
 */
class TWXNewPurchaseOption private constructor(
    val title: String?,
    var productIdentifier: String?,
    val collectionId: String?,
    val purchaseTitle: String?,
    val purchaseInfo: String?,
    val summary: String?
) {
    // 0: subscription, 1: in-app product, 3: in-app product not in the store, 4: subscription not in the store
    var type: Int = 0
    var collectionOrContentItemID: String? = null
    var price: String? = null

    companion object {
        fun optionWithCollection(title: String?, productIdentifier: String?, collectionId: String?, purchaseTitle: String?, purchaseInfo: String?): TWXNewPurchaseOption {
            return TWXNewPurchaseOption(title, productIdentifier, collectionId, purchaseTitle, purchaseInfo, null)
        }

        fun optionWithContentItem(title: String?, productIdentifier: String?, collectionId: String?, purchaseTitle: String?, purchaseInfo: String?): TWXNewPurchaseOption {
            return TWXNewPurchaseOption(title, productIdentifier, collectionId, purchaseTitle, purchaseInfo, null)
        }

        fun optionWithDuration(title: String?, productIdentifier: String?, collectionId: String?, summary: String?): TWXNewPurchaseOption {
            return TWXNewPurchaseOption(title, productIdentifier, collectionId, null, null, summary)
        }
    }
}
