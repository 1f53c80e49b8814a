/*
 * Job completion node that passes the completion cause unchanged to the supplied handler lambda.
 */
package unnamed

class InvokeOnCompletion(
    job: Job,
    private val handler: (Throwable?) -> Unit
) : JobNode(job) {
    override fun invoke(cause: Throwable?) =
        handler.invoke(cause)
    override fun toString(): String =
        "InvokeOnCompletion[${DebugUtils.getClassSimpleName(this)}@${DebugUtils.getHexAddress(this)}]"
}
