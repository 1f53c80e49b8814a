/*
 * Two callbacks a bubble layout fires with the bubble's view; onItemChanged adds its x and y.
 */
package unnamed;

/**
 * Hears a BubbleLayout's bubbles: a tapped bubble asks to be removed from its place
 * (onItemRemoved), and one brought to the center reports it (onItemChanged).
 */
public interface BubbleListener {

    void onItemChanged(BubbleView view, int x, int y);

    void onItemRemoved(BubbleView view);
}
