/*
 * Base type with a no-argument constructor and an int constructor that ignores its argument.
 */
package ranges;

public class BaseStub {

    public BaseStub() {
    }

    public BaseStub(int i) {
    }
}
