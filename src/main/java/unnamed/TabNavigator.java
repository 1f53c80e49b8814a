/*
 * Contract for a container that adds, looks up, selects and resets tabs.
 */
package unnamed;

public interface TabNavigator {
    void reset();
    <T> T findTab(int tabId, Class<T> clazz);
    <T> T requireTab(int tabId, Class<T> clazz);
    <T> void addTab(T view);
    void selectTab(int tabId);
}
