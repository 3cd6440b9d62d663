/*
 * Each edit method returns an ImmutableList result, where List's own mutators return void or
 * boolean. toBuilder yields a ListBuilder, and the interface also carries MappedMarker.
 */
package collections.persistent;

import implementation.ElementSource;
import implementation.ListBuilder;

import java.util.Collection;
import java.util.List;

import markers.MappedMarker;

public interface ImmutableList extends List, Collection, MappedMarker {
    ImmutableList insertAt(int index, Object element);

    ImmutableList append(Object element);

    ImmutableList appendAll(Collection elements);

    ImmutableList addAllFrom(ElementSource elements);

    ImmutableList removeAt(int index);

    ListBuilder toBuilder();

    ImmutableList replaceAt(int index, Object element);
}
