// Stand-in for Google Play Billing's client library (com.android.billingclient:billing), which no
// registry here serves: only the members the app calls, answered by StandInStore on this machine.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
