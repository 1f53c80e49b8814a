/*
 * Adds no members to BaseComponent; @Deprecated makes the compiler warn wherever it is used.
 */
package unnamed;

@Deprecated
public class DeprecatedComponent extends BaseComponent {
}
