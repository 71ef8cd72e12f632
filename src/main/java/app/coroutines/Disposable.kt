/*
 * Interface for objects that release what they hold when dispose is called.
 */
package app.coroutines

interface Disposable {
    fun dispose()
}
