/*
 * Holds one call's outcome: either its data or an error message.
 */
package a6

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val message: String) : ApiResult<Nothing>()
}
