package app.coroutines.internal

/**
 * Ring buffer of EventLoopBase's tasks: the size stays a power of two, head is the next to run and
 * tail the next free slot.
 */
class TaskQueue<T> {
    @JvmField
    var elements = arrayOfNulls<Any?>(16)

    @JvmField
    var head = 0

    @JvmField
    var tail = 0
}
