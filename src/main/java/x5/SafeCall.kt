/*
 * Runs a deferred call and turns any Exception into an error result.
 */
package x5

import a6.ApiResult

class ApiCall<T>(val call: suspend () -> T)

suspend fun <T> safeCall(call: ApiCall<T>): ApiResult<T> =
    try { ApiResult.Success(call.call()) } catch (e: Exception) { ApiResult.Error("$e") }
