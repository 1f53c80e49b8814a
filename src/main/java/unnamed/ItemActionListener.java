/*
 * Callbacks reporting that a BubbleView was removed, or changed with x and y values.
 */
package unnamed;

public interface ItemActionListener {
    void onItemRemoved(BubbleView brandBubble);

    void onItemChanged(BubbleView b, int x, int y);
}
