/*
 * Equality and hashing depend only on jClass, so two references to the same Class are equal.
 */
package unnamed

public class ClassReference(override val jClass: Class<*>, moduleName: String) : ClassContainer {

    override fun equals(other: Any?): Boolean = jClass == (other as? ClassReference)?.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
