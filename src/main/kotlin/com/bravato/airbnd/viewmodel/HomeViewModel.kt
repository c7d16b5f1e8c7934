package com.bravato.airbnd.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.categories.Categories
import com.bravato.airbnd.model.response.categoryproduct.CategoryProduct
import com.bravato.airbnd.repository.HomeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Home screen state: the categories, the places of the chosen category, and the refresh and
 * logout-dialog flags.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: HomeRepository
) : ViewModel() {
    /** The url_slug of the category whose places are shown; the first category until one is picked. */
    val selectedCategory: MutableState<String> = mutableStateOf("")
    private val _refresh = mutableStateOf(false)
    val refresh: State<Boolean> = _refresh
    private val _categories = mutableStateOf<ApiResponse<Categories>>(ApiResponse.Idle)
    val categories: State<ApiResponse<Categories>> = _categories
    private val _categoryProduct = mutableStateOf<ApiResponse<CategoryProduct>>(ApiResponse.Idle)
    val categoryProduct: State<ApiResponse<CategoryProduct>> = _categoryProduct
    private val _showAlertLogout = mutableStateOf(false)
    val showAlertLogout: State<Boolean> = _showAlertLogout

    fun getAllCategory() {
        // Cleared first, so setting the flag to true again asks for another load.
        _refresh.value = false
        // Set before the launch, so the placeholders show at once.
        _categories.value = ApiResponse.Loading
        viewModelScope.launch {
            val categories = repository.getAllCategory()
            _categories.value = categories
            // With none picked yet, the first category's places are shown
            if (selectedCategory.value.isEmpty()) categories.data?.data?.firstOrNull()?.let { selectCategory(it.url_slug) }
        }
    }

    /** Loads the places of a category; with none picked yet, getAllCategory picks the first. */
    fun getProductCategory(category: String) {
        // An empty slug is ignored, and the last result stays as it was.
        if (category.isEmpty()) return
        _categoryProduct.value = ApiResponse.Loading
        // The repository's result, Success or Error, replaces Loading.
        viewModelScope.launch { _categoryProduct.value = repository.getProductCategory(category) }
    }

    fun selectCategory(category: String) {
        // The selection changes before the load starts, so it already shows as chosen while its
        // places load.
        selectedCategory.value = category
        getProductCategory(category)
    }

    /** Asks for a reload; HomeScreen reloads on true, and the flag goes back to false. */
    fun setRefresh(refresh: Boolean) {
        _refresh.value = refresh
    }

    fun setShowAlertLogout(show: Boolean) {
        _showAlertLogout.value = show
    }
}
