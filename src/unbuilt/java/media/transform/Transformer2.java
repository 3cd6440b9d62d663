/*
 * Single-method contract that maps an x_2 and a j_2 to an x_2.
 */
package media.transform;

import l3.j_2;

import n3.x_2;

public interface Transformer2 {
    x_2 transform(x_2 viewState, j_2 density);
}
