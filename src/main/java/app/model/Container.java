package app.model;

/**
 * The event that MActivity and MFragment subscribe to on the main thread.
 */
public class Container {
}
