// Stand-in for Google Play Billing's client library (com.android.billingclient:billing), which no
// registry here serves: only the members the app calls, answered by StandInStore on this machine.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * A product of the store: an in-app product has a one-time offer, a subscription one offer with one
 * pricing phase.
 */
public final class ProductDetails {
  public static final class OneTimePurchaseOfferDetails {
    private final String formattedPrice;

    OneTimePurchaseOfferDetails(String formattedPrice) {
      this.formattedPrice = formattedPrice;
    }

    public String getFormattedPrice() {
      return formattedPrice;
    }
  }

  public static final class PricingPhase {
    private final String formattedPrice;

    PricingPhase(String formattedPrice) {
      this.formattedPrice = formattedPrice;
    }

    public String getFormattedPrice() {
      return formattedPrice;
    }
  }

  public static final class PricingPhases {
    private final List<PricingPhase> pricingPhaseList;

    PricingPhases(List<PricingPhase> pricingPhaseList) {
      this.pricingPhaseList = pricingPhaseList;
    }

    public List<PricingPhase> getPricingPhaseList() {
      return pricingPhaseList;
    }
  }

  public static final class SubscriptionOfferDetails {
    private final String offerToken;
    private final PricingPhases pricingPhases;

    SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
      this.offerToken = offerToken;
      this.pricingPhases = pricingPhases;
    }

    public String getOfferToken() {
      return offerToken;
    }

    public PricingPhases getPricingPhases() {
      return pricingPhases;
    }
  }

  private final String productId;
  final String productType;
  private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
  private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

  ProductDetails(String productId, String productType, String formattedPrice) {
    this.productId = productId;
    this.productType = productType;
    if (BillingClient.ProductType.SUBS.equals(productType)) {
      PricingPhases phases = new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice)));
      // Each subscription gets exactly one offer, with one pricing phase and a token made of its
      // product id plus ":offer"; Google Play supplies its own opaque offer tokens and may list
      // several offers and phases.
      this.subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(productId + ":offer", phases));
      this.oneTimePurchaseOfferDetails = null;
    } else {
      this.subscriptionOfferDetails = null;
      this.oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice);
    }
  }

  public String getProductId() {
    return productId;
  }

  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
    return oneTimePurchaseOfferDetails;
  }

  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    return subscriptionOfferDetails;
  }
}
