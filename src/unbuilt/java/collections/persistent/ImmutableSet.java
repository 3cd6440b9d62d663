/*
 * Combines Set with MappedMarker and declares no methods of its own.
 */
package collections.persistent;

import java.util.Collection;
import java.util.Set;

import markers.MappedMarker;

public interface ImmutableSet extends Set, Collection, MappedMarker {
}
