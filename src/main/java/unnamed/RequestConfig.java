/*
 * Marker interface with no members, held by RequestBase as config.
 */
package unnamed;

public interface RequestConfig {
}
