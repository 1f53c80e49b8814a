package unnamed;

public interface TaskStateListener {
    void onTaskCompleted(Subscriber<?> task, Key assetPackName, TaskData<?> state);

    void onTaskFailed(Subscriber<?> task, Key state);
}
