/*
 * Models the states of an API call as a sealed hierarchy, so when-expressions over it need no else
 * branch.
 */
package daw.systems.mb2b

sealed interface ApiResult<out T> {

    class Loading<out T>: ApiResult<T>
    class ApiSuccess<out T>: ApiResult<T>
    class ApiSuccessBody<out T>: ApiResult<T>
    class ApiError<out T>(val code: Int, val message: String) : ApiResult<T>
    class ApiException<out T>(exception: Exception?) : ApiResult<T> {
        val cause: Throwable? = exception
    }

}
