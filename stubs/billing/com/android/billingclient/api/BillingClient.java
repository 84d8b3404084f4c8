// Stand-in for Google Play Billing's client library (com.android.billingclient:billing), which no
// registry here serves: only the members the app calls, answered by StandInStore on this machine.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
  public static final class ProductType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private ProductType() {
    }
  }

  public static final class BillingResponseCode {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ERROR = 6;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;

    private BillingResponseCode() {
    }
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    private Builder() {
    }

    /**
     * Does nothing in this stub, while Play Billing enables receiving pending purchases.
     */
    public Builder enablePendingPurchases() {
      return this;
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  private final PurchasesUpdatedListener purchasesUpdatedListener;

  private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
    this.purchasesUpdatedListener = purchasesUpdatedListener;
  }

  /**
   * The context is ignored here; Play Billing uses it to connect to the Play Store.
   */
  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  /**
   * Calls the listener before returning, whereas Play Billing connects to the Play Store and
   * answers later.
   */
  public void startConnection(BillingClientStateListener listener) {
    if (StandInStore.isConnected()) {
      listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    } else {
      listener.onBillingServiceDisconnected();
    }
  }

  public void endConnection() {
    // Nothing is held open between calls.
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
    listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), StandInStore.query(params.productList));
  }

  /**
   * Runs the purchase flow at once: the user pays only where StandInStore approves. A subscription
   * needs the offer token of its product's offer.
   */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    List<String> productIds = new ArrayList<>();
    for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
      ProductDetails details = item.productDetails;
      if (ProductType.SUBS.equals(details.productType)
          && !details.getSubscriptionOfferDetails().get(0).getOfferToken().equals(item.offerToken)) {
        BillingResult result = new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
      }
      productIds.add(details.getProductId());
    }
    Purchase purchase = StandInStore.buy(productIds);
    if (purchase == null) {
      purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
    } else {
      purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
    }
    return new BillingResult(BillingResponseCode.OK);
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
    Purchase purchase = StandInStore.findPurchase(params.purchaseToken);
    if (purchase == null) {
      listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
    } else {
      purchase.acknowledged = true;
      listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
  }
}
