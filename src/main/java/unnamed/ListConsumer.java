/*
 * Takes a raw List, so element types are not checked.
 */
package unnamed;

import java.util.List;

/** Receives a list. */
public interface ListConsumer {
    void accept(List list);
}
