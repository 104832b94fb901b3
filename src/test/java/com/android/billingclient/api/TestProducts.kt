package com.android.billingclient.api

/** A subscription a test lists in the stand-in store: one offer, its pricing phases in order. */
fun subscription(id: String, title: String, vararg prices: String) = ProductDetails(id, title,
    listOf(ProductDetails.SubscriptionOfferDetails("offer-$id",
        ProductDetails.PricingPhases(prices.map { ProductDetails.PricingPhase(it) }))))
