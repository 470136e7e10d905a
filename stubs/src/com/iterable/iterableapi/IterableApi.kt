// Stand-in for the messaging-platform SDK's client (com.iterable.iterableapi.IterableApi), which
// no registry serves: every tracked event and the push registration (user, device token) are kept
// in memory, nothing is sent. c0 and W are the spellings under which the given code calls
// trackInAppOpen and trackInAppClick.
package com.iterable.iterableapi

import org.json.JSONObject

class IterableApi private constructor() {
    /** A tracked event: its name and values. */
    data class Tracked(val name: String, val values: Map<String, Any?>)

    private val tracked = mutableListOf<Tracked>()

    /** The events tracked so far, oldest first. */
    val events: List<Tracked> get() = synchronized(tracked) { tracked.toList() }

    private fun record(name: String, values: Map<String, Any?>) {
        synchronized(tracked) { tracked.add(Tracked(name, values)) }
    }

    fun trackPurchase(total: Double, items: List<Any?>) {
        record("purchase", mapOf("total" to total, "items" to items))
    }

    fun track(eventName: String, campaignId: Int, templateId: Int, dataFields: JSONObject?) {
        record(eventName, mapOf("campaignId" to campaignId, "templateId" to templateId, "dataFields" to dataFields))
    }

    fun trackInAppOpen(messageId: String) {
        record("inAppOpen", mapOf("messageId" to messageId))
    }

    fun trackInAppClick(messageId: String, clickedUrl: String) {
        record("inAppClick", mapOf("messageId" to messageId, "url" to clickedUrl))
    }

    /** The user that push messages go to; null when none is signed in. */
    @Volatile
    var email: String? = null
        private set

    /** The device's push token registered for [email]; null while push is disabled. */
    @Volatile
    var registeredDeviceToken: String? = null
        private set

    fun setEmail(email: String?) {
        this.email = email
    }

    fun registerDeviceToken(token: String) {
        registeredDeviceToken = token
    }

    fun disableDevice() {
        registeredDeviceToken = null
    }

    fun c0(messageId: String) = trackInAppOpen(messageId)

    fun W(messageId: String, clickedUrl: String) = trackInAppClick(messageId, clickedUrl)

    companion object {
        private val instance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = instance
    }
}
