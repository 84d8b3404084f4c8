// Stand-in for Google Play Billing's client library (com.android.billingclient:billing), which no
// registry here serves: only the members the app calls, answered by StandInStore on this machine.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
  private final List<String> products;
  private final String purchaseToken;
  boolean acknowledged = false;

  Purchase(List<String> products, String purchaseToken) {
    this.products = products;
    this.purchaseToken = purchaseToken;
  }

  public List<String> getProducts() {
    return products;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }
}
