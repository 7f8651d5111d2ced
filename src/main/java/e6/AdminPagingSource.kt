/*
 * Pages posts for the admin list and adds the Bearer prefix to the raw token on every request.
 */
package e6

import a6.ApiService
import app.trinicars.android.network.response.GetAllPagesResponseList
import app.trinicars.android.ui.adapters.OffsetPagingSource
import h6.AdminCallback

class AdminPagingSource(api: ApiService, token: String, listener: AdminCallback) :
    OffsetPagingSource<GetAllPagesResponseList>(listener::onError, { api.posts(mapOf("Authorization" to "Bearer $token"), it) })
