package unnamed;

/**
 * A source of model events.
 */
public interface ModelSource {
}
