/*
 * Reads the category list and one category's places from the backend, each wrapped by apiCall.
 */
package com.bravato.airbnd.repository

import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.categories.Categories
import com.bravato.airbnd.model.response.categoryproduct.CategoryProduct
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import javax.inject.Inject

class HomeRepository @Inject constructor(private val client: HttpClient) {
    suspend fun getAllCategory(): ApiResponse<Categories> = apiCall { client.get("categories") }

    /**
     * The category string becomes a path segment; for example, "beach" requests categories/beach
     * under the base URL.
     */
    suspend fun getProductCategory(category: String): ApiResponse<CategoryProduct> =
        apiCall { client.get("categories/$category") }
}
