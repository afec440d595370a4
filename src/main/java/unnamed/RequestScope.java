package unnamed;

/**
 * Marker interface with no members, held by RequestBase as scopes.
 */
public interface RequestScope {
}
