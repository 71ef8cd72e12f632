/*
 * Exceptional state with a null cause that carries an int flag, _resumed, which is changed
 * atomically through a shared field updater.
 */
package app.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ResumeOnceState protected constructor() : CompletedExceptionally(null, false) {

    companion object {
        /**
         * The updater finds the field by its name, so renaming _resumed or making it non-volatile
         * breaks this at class load.
         */
        @JvmField
        val resumedUpdater: AtomicIntegerFieldUpdater<ResumeOnceState> =
            AtomicIntegerFieldUpdater.newUpdater(ResumeOnceState::class.java, "_resumed")
    }

    @Volatile
    @JvmField
    var _resumed: Int = 0
}
