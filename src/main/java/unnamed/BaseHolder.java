package unnamed;

/** Base of the view holders. */
public class BaseHolder {
}
