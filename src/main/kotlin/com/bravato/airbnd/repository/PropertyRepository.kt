package com.bravato.airbnd.repository

import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.property.Property
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import javax.inject.Inject

/**
 * Uses the app's single HttpClient, so every path is relative to the base URL.
 */
class PropertyRepository @Inject constructor(private val client: HttpClient) {
    /** One place by its slug, with the dates its orders have booked. */
    suspend fun getDetailProperty(slug: String): ApiResponse<Property> = apiCall { client.get("properties/$slug") }
}
