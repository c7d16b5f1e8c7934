/*
 * Fetches one place's detail by slug and exposes it as read-only state.
 */
package com.bravato.airbnd.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.property.Property
import com.bravato.airbnd.repository.AuthStoreRepository
import com.bravato.airbnd.repository.PropertyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PropertyViewModel @Inject constructor(
    datastoreRepository: AuthStoreRepository,
    private val repository: PropertyRepository
) : ViewModel() {
    private val _property = mutableStateOf<ApiResponse<Property>>(ApiResponse.Idle)
    val property: State<ApiResponse<Property>> = _property

    /**
     * Every call shows Loading first; when calls overlap, the one whose request finishes last sets
     * the state.
     */
    fun getDetailProperty(slug: String) {
        _property.value = ApiResponse.Loading
        viewModelScope.launch { _property.value = repository.getDetailProperty(slug) }
    }
}
