/*
 * Final JsonElementBase subtype with no members of its own; JsonTokenReader takes one as its
 * context.
 */
package app.json;

import jsonbase.JsonElementBase;

public final class NullElement extends JsonElementBase {

}
