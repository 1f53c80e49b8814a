/*
 * An open class that adds nothing to ContextBaseParent and serves as a base type.
 */
package unnamed

public open class ContextBase : ContextBaseParent()
