/*
 * Single-method source of an Object; LazyValue calls get to fill its value.
 */
package net.jalsalio;

public interface Supplier {
    Object get();
}
