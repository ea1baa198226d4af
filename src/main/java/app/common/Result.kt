/*
 * Either ResultSuccess holding a value, or Failure holding the thrown error.
 */
package app.common

sealed class Result<out T> {
    class ResultSuccess<out T>(val value: T) : Result<T>()
    class Failure(val error: Throwable) : Result<Nothing>()
}
