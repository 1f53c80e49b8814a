// Stand-in for the session-recording SDK's record of a tap or focus on a view.
package unnamed;

public class SelectorEvent {
    public String selector;
    public long time;
    public long duration;

    public SelectorEvent(String selector, long time) {
        this.selector = selector;
        this.time = time;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
