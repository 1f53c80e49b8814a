// Stand-in for the session-recording SDK's record of the keyboard shown or hidden.
package unnamed;

public class KeyboardEvent {
    public boolean shown;
    public long time;

    public KeyboardEvent(boolean shown, long time) {
        this.shown = shown;
        this.time = time;
    }
}
