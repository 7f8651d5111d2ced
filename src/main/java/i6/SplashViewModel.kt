/*
 * Runs the splash-stage network requests and exposes their outcomes to observers. Each fetch
 * method launches a coroutine in viewModelScope, wraps a repository call object in safeCall, and
 * stores the returned ApiResult in its own LiveData, so the UI observes results instead of
 * receiving return values. Two paging flows build sources from the shared headers map and the
 * listener, so both must be set before those flows are collected.
 */
package i6

import a6.ApiResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.trinicars.android.network.response.Categories
import app.trinicars.android.network.response.GetAllPagesResponseList
import app.trinicars.android.network.response.InitApiResponse
import app.trinicars.android.network.response.MasterTokenResponse
import app.trinicars.android.network.response.Tags
import app.trinicars.android.network.response.settingsResponse.SettingsResponse
import app.trinicars.android.ui.adapters.PostPagingSource
import app.trinicars.android.ui.adapters.TagspagingSource
import b6.FetchCategoriesCall
import b6.FetchInitCall
import b6.FetchPagesCall
import b6.FetchPagesDetailsCall
import b6.FetchPostDetailsCall
import b6.FetchSettingsCall
import b6.FetchTagsSearchCall
import b6.FetchTokenCall
import b6.SplashRepository
import h6.SplashCallback
import kotlinx.coroutines.launch
import x5.safeCall

class SplashViewModel(private val repository: SplashRepository) : ViewModel() {

    val tokenResult: MutableLiveData<ApiResult<MasterTokenResponse>> = MutableLiveData()
    val settingsResult: MutableLiveData<ApiResult<SettingsResponse>> = MutableLiveData()
    val initResult: MutableLiveData<ApiResult<InitApiResponse>> = MutableLiveData()

    // Created but never read in this class
    private val spareResult = MutableLiveData<Any>()
    private val spareStatus = MutableLiveData<Any>()

    val pageResult: MutableLiveData<ApiResult<GetAllPagesResponseList>> = MutableLiveData()
    val pagesResult: MutableLiveData<ApiResult<List<GetAllPagesResponseList>>> = MutableLiveData()
    val pageDetailsResult: MutableLiveData<ApiResult<GetAllPagesResponseList>> = MutableLiveData()
    val categoriesResult: MutableLiveData<ApiResult<List<Categories>>> = MutableLiveData()
    val tagsResult: MutableLiveData<ApiResult<List<Tags>>> = MutableLiveData()
    val tagsSearchResult: MutableLiveData<ApiResult<List<Tags>>> = MutableLiveData()


    /**
     * Both paging factories read this property each time they build a source, so fill or replace
     * it before collecting postsPagingFlow or tagsPagingFlow; the fetch methods take auth as a
     * parameter and do not use it.
     */
    var headers = HashMap<String, String>()

    /**
     * Set only through setListener; the paging factories dereference it with !!, so collecting
     * either flow before setListener throws NullPointerException.
     */
    private var listener: SplashCallback? = null

    fun getSettings(masterToken: String) {
        viewModelScope.launch {
            // The value is assigned when safeCall returns inside the launched coroutine; calling
            // again before the first request finishes starts a second request, and whichever
            // completes last leaves its result in the LiveData.
            settingsResult.value =
                safeCall(
                    FetchSettingsCall(repository, masterToken)
                )
        }
    }

    fun getToken() {
        viewModelScope.launch {
            tokenResult.value = safeCall(
                FetchTokenCall(repository)
            )
        }
    }

    fun setListener(listener: SplashCallback) {
        this.listener = listener
    }

    fun getInitApi(auth: String) {
        viewModelScope.launch {
            initResult.value = safeCall(
                FetchInitCall(repository, auth)
            )
        }
    }

    fun getAllPages(auth: String) {
        viewModelScope.launch {
            pagesResult.value = safeCall(
                FetchPagesCall(repository, auth)
            )
        }
    }
    fun getPagesDetails(auth: String,pageId:String) {
        viewModelScope.launch {
            pageDetailsResult.value = safeCall(
                FetchPagesDetailsCall(repository, auth,pageId)
            )
        }
    }
    fun getPostDetails(auth: String,postId:String) {
        viewModelScope.launch {
            // Post details are stored in pageResult, not pageDetailsResult, so the UI reads page
            // details and post details from separate LiveData.
            pageResult.value = safeCall(
                FetchPostDetailsCall(repository, auth,postId)
            )
        }
    }
    fun getAllCategories(auth:String){
        viewModelScope.launch {
            categoriesResult.value = safeCall(
                FetchCategoriesCall(repository,auth)
            )
        }
    }
    fun getAllTagsSearch(auth:String, params: Map<String, String>){
        viewModelScope.launch {
            tagsSearchResult.value = safeCall(
                FetchTagsSearchCall(repository,auth,params)
            )
        }
    }
    /**
     * With pageSize 2 and Paging's default initialLoadSize of three pages, the first load asks for
     * 6 posts and each later load asks for 2; cachedIn keeps loaded pages for new collectors until
     * the ViewModel is cleared.
     */
    val postsPagingFlow = Pager(PagingConfig(pageSize = 2), pagingSourceFactory = {
        PostPagingSource(repository, headers, listener!!)
    }).flow.cachedIn(viewModelScope)

    /**
     * Built like postsPagingFlow, with the same headers map and listener, but its factory creates
     * a tags paging source.
     */
    val tagsPagingFlow = Pager(PagingConfig(pageSize = 2), pagingSourceFactory = {
        TagspagingSource(repository,headers, listener!!)
    }).flow.cachedIn(viewModelScope)

}
