/*
 * Holds a reservation in progress: the place's detail, the guest counts, the picked stay, whether
 * that stay overlaps a booked night, and the order result. The overlap flag is recomputed both
 * when the detail arrives and when dates are set, so it stays current whichever of the two comes
 * last. Guests start at one adult and no kids and can't go below that.
 */
package com.bravato.airbnd.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.form.OrderForm
import com.bravato.airbnd.model.response.order.createorder.CreateOrder
import com.bravato.airbnd.model.response.property.Property
import com.bravato.airbnd.repository.PaymentRepository
import com.bravato.airbnd.repository.PropertyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import java.time.LocalDate
import javax.inject.Inject

@HiltViewModel
class ReserveViewModel @Inject constructor(
    private val repository: PropertyRepository,
    private val paymentRepository: PaymentRepository
) : ViewModel() {
    private val _detailProperty = mutableStateOf<ApiResponse<Property>>(ApiResponse.Idle)
    val detailProperty: State<ApiResponse<Property>> = _detailProperty
    private val _adult = mutableStateOf(1)
    val adult: State<Int> = _adult
    private val _kids = mutableStateOf(0)
    val kids: State<Int> = _kids
    private val _showAlertGuest = mutableStateOf(false)
    val showAlertGuest: State<Boolean> = _showAlertGuest
    private val _start = mutableStateOf<LocalDate?>(null)
    val start: State<LocalDate?> = _start
    private val _end = mutableStateOf<LocalDate?>(null)
    val end: State<LocalDate?> = _end
    private val _overlapDate = mutableStateOf(false)
    val overlapDate: State<Boolean> = _overlapDate
    private val _checkoutData = mutableStateOf<ApiResponse<CreateOrder>>(ApiResponse.Idle)
    val checkoutData: State<ApiResponse<CreateOrder>> = _checkoutData

    /** The booked nights of the place, as dates. */
    val bookedDates: List<LocalDate> get() = _detailProperty.value.data?.data?.booked.orEmpty().map(LocalDate::parse)

    /**
     * Unlike the other loads, no Loading state is set first; detailProperty keeps its previous
     * value until the answer comes.
     */
    fun getDetailProperty(propertyId: String) {
        viewModelScope.launch {
            _detailProperty.value = repository.getDetailProperty(propertyId)
            checkOverlap()
        }
    }

    fun setDate(start: LocalDate, end: LocalDate) {
        _start.value = start
        _end.value = end
        checkOverlap()
    }

    // The stay takes the nights from check-in up to the day before check-out.
    private fun checkOverlap() {
        val start = _start.value ?: return
        val end = _end.value ?: return
        // Example: a stay from 10 to 13 takes nights 10, 11 and 12, so a booked 11 overlaps and a
        // booked 13 does not, since 13 isn't before end. With either end unset, the flag is left
        // as it is.
        _overlapDate.value = bookedDates.any { !it.isBefore(start) && it.isBefore(end) }
    }

    fun increaseAdult() {
        _adult.value++
    }

    fun decreaseAdult() {
        if (_adult.value > 1) _adult.value--
    }

    fun increaseKid() {
        _kids.value++
    }

    fun decreaseKid() {
        if (_kids.value > 0) _kids.value--
    }

    fun setShowAlertGuest(show: Boolean) {
        _showAlertGuest.value = show
    }

    fun order(token: String, orderForm: OrderForm) {
        _checkoutData.value = ApiResponse.Loading
        viewModelScope.launch { _checkoutData.value = paymentRepository.order(token, orderForm) }
    }
}
