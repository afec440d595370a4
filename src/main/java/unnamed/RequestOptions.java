package unnamed;

/**
 * Marker interface with no members, held by RequestBase as options.
 */
public interface RequestOptions {
}
