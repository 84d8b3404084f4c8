// Stand-in for Google Play Billing's client library (com.android.billingclient:billing), which no
// registry here serves: only the members the app calls, answered by StandInStore on this machine.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The store behind the stand-in BillingClient: a catalog of products and the purchases it has
 * granted. It answers unpaid (USER_CANCELED) to every billing flow until a test's own call to
 * approvePurchases(true); nothing else marks a purchase as paid.
 */
public final class StandInStore {
  private static final Map<String, ProductDetails> catalog = new HashMap<>();
  private static final Map<String, Purchase> purchases = new HashMap<>();
  private static boolean approved = false;
  private static boolean connected = true;

  private StandInStore() {
  }

  /** Offers a product of a BillingClient.ProductType at a formatted price. */
  public static synchronized void addProduct(String productId, String productType, String formattedPrice) {
    catalog.put(productId, new ProductDetails(productId, productType, formattedPrice));
  }

  /** For a test's own call only: whether the next billing flows end paid. */
  public static synchronized void approvePurchases(boolean approve) {
    approved = approve;
  }

  /** Whether a client that starts a connection reaches the store. */
  public static synchronized void setConnected(boolean reachable) {
    connected = reachable;
  }

  /** Empties the catalog and the purchases, and answers unpaid again. */
  public static synchronized void reset() {
    catalog.clear();
    purchases.clear();
    approved = false;
    connected = true;
  }

  static synchronized boolean isConnected() {
    return connected;
  }

  static synchronized List<ProductDetails> query(List<QueryProductDetailsParams.Product> products) {
    List<ProductDetails> found = new ArrayList<>();
    for (QueryProductDetailsParams.Product product : products) {
      ProductDetails details = catalog.get(product.productId);
      if (details != null && details.productType.equals(product.productType)) {
        found.add(details);
      }
    }
    return found;
  }

  /** Returns the purchase of the products, or null when the user does not pay. */
  static synchronized Purchase buy(List<String> productIds) {
    if (!approved) {
      return null;
    }
    Purchase purchase = new Purchase(productIds, UUID.randomUUID().toString());
    purchases.put(purchase.getPurchaseToken(), purchase);
    return purchase;
  }

  static synchronized Purchase findPurchase(String purchaseToken) {
    return purchases.get(purchaseToken);
  }
}
