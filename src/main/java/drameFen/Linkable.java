/*
 * Declares one operation that links this object with another Linkable.
 */
package drameFen;

public interface Linkable {
    void link(Linkable linkable);
}
