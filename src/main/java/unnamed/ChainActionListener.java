/*
 * A callback that receives the boxed id of the message being replied to.
 */
package unnamed;

/**
 * Told which message of a mail chain the user replies to.
 */
public interface ChainActionListener {
    void onReply(Long id);
}
