// Stand-in for what RequestListener.onResourceReady receives (the resource loaded for the target);
// nothing reads a member of it.
package unnamed;

public interface ReadyInfo {}
