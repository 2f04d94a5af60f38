/*
 * Abstract CountSource that leaves reporting the current count to subclasses through getCount.
 */
package unnamed;

public abstract class AbstractCounter implements CountSource {

    public abstract int getCount();
}
