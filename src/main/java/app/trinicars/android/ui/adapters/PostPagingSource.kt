/*
 * Pages lists by offset: each load asks the request function for loadSize items starting at the
 * key. The concrete sources bind that function to the posts or tags endpoint.
 */
package app.trinicars.android.ui.adapters

import androidx.paging.*
import app.trinicars.android.network.response.*
import b6.SplashRepository
import h6.SplashCallback

open class OffsetPagingSource<T : Any>(val onError: (String) -> Unit, val request: suspend (Map<String, String>) -> List<T>) :
    PagingSource<Int, T>() {
    /**
     * With no refresh key, a refresh restarts at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>) = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val start = params.key ?: 0
        return try {
            val items = request(mapOf("_start" to "$start", "_limit" to "${params.loadSize}"))
            // Paging only moves forward, and a short page ends it: with loadSize 3, a load at
            // start 6 that returns 1 item gives no next key.
            LoadResult.Page(items, null, if (items.size < params.loadSize) null else start + items.size)
        } catch (e: Exception) {
            onError("$e")
            LoadResult.Error(e)
        }
    }
}

class PostPagingSource(r: SplashRepository, headers: Map<String, String>, listener: SplashCallback) :
    OffsetPagingSource<GetAllPagesResponseList>(listener::onError, { r.posts(headers, it) })

class TagspagingSource(r: SplashRepository, headers: Map<String, String>, listener: SplashCallback) :
    OffsetPagingSource<Tags>(listener::onError, { r.tags(headers, it) })
