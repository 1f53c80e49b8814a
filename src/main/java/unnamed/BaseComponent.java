package unnamed;

/** Base of the SDK's components. */
public class BaseComponent {
}
