// Stand-in for the session-recording SDK's record of a recognised gesture.
package unnamed;

public class GestureEvent {
    public String gesture;
    public long time;

    public GestureEvent(String gesture, long time) {
        this.gesture = gesture;
        this.time = time;
    }
}
