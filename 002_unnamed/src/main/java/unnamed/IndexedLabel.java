/*
 * Pairs an integer index with a string label as a plain mutable holder.
 */
package unnamed;

public class IndexedLabel {

    public int index;
    public String label;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
