/*
 * Gson maps each endpoint's JSON reply onto these data classes by matching property names.
 */
package app.trinicars.android.network.response

data class MasterTokenResponse(val token: String)
data class InitApiResponse(val version: String)
data class GetAllPagesResponseList(val id: Int, val title: String)
data class Categories(val id: Int, val name: String)
data class Tags(val id: Int, val name: String)
data class LogOutResponse(val message: String)
