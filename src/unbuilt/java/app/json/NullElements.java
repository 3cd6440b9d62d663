/*
 * Holds one shared NullElement instance, created once when this class is initialized.
 */
package app.json;

public abstract class NullElements {

  public static final NullElement NULL = new NullElement();

}
