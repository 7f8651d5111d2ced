package i6

import a6.ApiService
import a6.AppConfig
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.trinicars.android.network.response.LogOutResponse
import e6.AdminPagingSource
import h6.AdminCallback
import kotlinx.coroutines.launch
import retrofit2.Response

class AdminViewModel(private val api: ApiService) : ViewModel() {

    val logOutResult: MutableLiveData<Response<LogOutResponse>> = MutableLiveData()

    var token: String = ""
    var listener: AdminCallback? = null

    /**
     * The factory reads token and listener each time a paging source is built, not here, so set
     * both before the flow is collected; a null listener throws at listener!!.
     */
    val pagingData = Pager(PagingConfig(20), pagingSourceFactory = {
        AdminPagingSource(
            api,
            token,
            listener!!
        )
    }).flow.cachedIn(viewModelScope)

    // Created but never read in this class
    private val spareResult = MutableLiveData<Any>()

    fun logoutService() {
        viewModelScope.launch {
            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer " + AppConfig.token
            headers["key"] = "YOUR_API_KEY"
            headers["Content-Type"] = "application/json"
            headers["X-App-Device-Type"] = "android"
            // Assigned with value, not postValue, because viewModelScope runs on the main thread.
            try {
                logOutResult.value = api.logout(
                    headers
                )
            } catch (e: Exception) {
                listener?.onError("$e")
            }
        }
    }
}
