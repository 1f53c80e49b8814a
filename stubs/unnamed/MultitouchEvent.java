// Stand-in for the session-recording SDK's record of a touch of several pointers.
package unnamed;

public class MultitouchEvent {
    public int pointers;
    public long time;

    public MultitouchEvent(int pointers, long time) {
        this.pointers = pointers;
        this.time = time;
    }
}
