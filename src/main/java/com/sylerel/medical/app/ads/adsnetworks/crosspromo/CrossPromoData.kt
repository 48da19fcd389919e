/*
 * One promotion: an id for tracking, the HTML text shown in the banner, and the uri handed to the
 * click listener.
 */
package com.sylerel.medical.app.ads.adsnetworks.crosspromo

class CrossPromoData(val id: String, val definition: String, val uri: String)
