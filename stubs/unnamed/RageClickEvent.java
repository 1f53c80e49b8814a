// Stand-in for the session-recording SDK's record of repeated taps on one view.
package unnamed;

public class RageClickEvent {
    public String selector;
    public int count;
    public long time;

    public RageClickEvent(String selector, int count, long time) {
        this.selector = selector;
        this.count = count;
        this.time = time;
    }
}
