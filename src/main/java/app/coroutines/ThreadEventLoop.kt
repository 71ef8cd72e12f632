/*
 * Event loop bound to the thread passed in at construction, which thread() returns.
 */
package app.coroutines

class ThreadEventLoop(@JvmField val loopThread: Thread) : EventLoopImpl() {
    override fun thread(): Thread = loopThread
}
