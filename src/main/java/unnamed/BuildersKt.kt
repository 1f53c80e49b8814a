/*
 * launch merges the scope's context with the given one, builds a LazyCoroutine for LAZY or a
 * StandaloneCoroutine otherwise, starts it and returns it as the Job. withContext adds the given
 * context to the caller's and picks one of three paths. An identical context runs the block in
 * place. The same interceptor only swaps the thread context around an undispatched start. A
 * different interceptor goes through a DispatchedCoroutine. A suspended result is reported to the
 * probe before being returned.
 */
package unnamed

fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: Function2<in CoroutineScope, in Continuation<Unit>, out Any?>
): Job {
    val newContext = newCoroutineContext(scope, context)
    // Only LAZY hands the block to the coroutine object when it is built; DEFAULT, ATOMIC and
    // UNDISPATCHED all get a StandaloneCoroutine.
    val coroutine = if (start.isLazy)
        LazyCoroutine(newContext, block)
    else
        StandaloneCoroutine(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

fun <T> withContext(context: CoroutineContext, block: Function2<in CoroutineScope, in Continuation<T>, out Any?>, completion: Continuation<T>): Any? {
    val oldContext = completion.context
    val newContext = oldContext.plus(context)
    newContext.checkCompletion()
    val result: Any?
    if (newContext === oldContext) {
        // same context: run in place without dispatching
        val coroutine = ScopeCoroutine(newContext, completion)
        result = coroutine.startUndispatchedOrReturn(coroutine, block)
    } else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
        // same interceptor: only the thread context has to change
        val coroutine = UndispatchedCoroutine(newContext, completion)
        // The finally block restores the old thread context even when starting the block throws.
        val oldValue = updateThreadContext(newContext, null)
        result = try {
            coroutine.startUndispatchedOrReturn(coroutine, block)
        } finally {
            restoreThreadContext(newContext, oldValue)
        }
    } else {
        val coroutine = DispatchedCoroutine(newContext, completion)
        coroutine.initParentJob()
        block.startCoroutineCancellable(coroutine, coroutine)
        result = coroutine.getResult()
    }
    // COROUTINE_SUSPENDED means no value is ready yet, so the caller will be resumed later through
    // completion.
    if (result === COROUTINE_SUSPENDED) {
        probeCoroutineSuspended(completion)
    }
    return result
}
