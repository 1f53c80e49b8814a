/*
 * Singleton factory whose createStore returns a new DefaultDataStore on each call.
 */
package unnamed;

public class Provider {
    public static final Provider INSTANCE = new Provider();

    public static final Provider getInstance() {
        return INSTANCE;
    }

    public DataStore createStore() {
        return new DefaultDataStore();
    }
}
