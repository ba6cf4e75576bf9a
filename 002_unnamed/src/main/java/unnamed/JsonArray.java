/*
 * JSON array node: an ordered, mutable list of ValueNode elements whose equality, hash code and
 * iteration all delegate to that list, so two arrays with equal elements in the same order are
 * equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends ValueNode implements Iterable<ValueNode> {

    public final List<ValueNode> elements = new ArrayList();

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonArray) && ((JsonArray) obj).elements.equals(this.elements));
    }

    @Override
    public int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public Iterator<ValueNode> iterator() {
        return this.elements.iterator();
    }
}
