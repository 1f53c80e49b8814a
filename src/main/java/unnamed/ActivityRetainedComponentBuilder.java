/*
 * Declares the single build step that yields a retained component.
 */
package unnamed;

/**
 * Builds a new retained component for one activity.
 */
public interface ActivityRetainedComponentBuilder {

    ActivityRetainedComponentBase build();
}
