/*
 * Declares the HTTP GET endpoints that Retrofit turns into suspend calls, each path resolved
 * against the base URL the client was built with. Most take the Authorization header value exactly
 * as given, so callers must include the scheme themselves.
 */
package a6

import app.trinicars.android.network.response.*
import app.trinicars.android.network.response.settingsResponse.SettingsResponse
import retrofit2.Response
import retrofit2.http.*

interface ApiService {
    @GET("token") suspend fun token(): MasterTokenResponse
    @GET("settings") suspend fun settings(@Header("Authorization") auth: String): SettingsResponse
    @GET("init") suspend fun init(@Header("Authorization") auth: String): InitApiResponse
    @GET("pages") suspend fun pages(@Header("Authorization") auth: String): List<GetAllPagesResponseList>
    @GET("pages/{id}") suspend fun page(@Header("Authorization") auth: String, @Path("id") id: String): GetAllPagesResponseList
    @GET("posts/{id}") suspend fun post(@Header("Authorization") auth: String, @Path("id") id: String): GetAllPagesResponseList
    @GET("categories") suspend fun categories(@Header("Authorization") auth: String): List<Categories>
    // Header and query maps let paging sources add _start and _limit on each page.
    @GET("posts") suspend fun posts(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): List<GetAllPagesResponseList>
    @GET("tags") suspend fun tags(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): List<Tags>
    // Returns the raw Response, so callers see the status and a body that may be null.
    @GET("logout") suspend fun logout(@HeaderMap headers: Map<String, String>): Response<LogOutResponse>
}
