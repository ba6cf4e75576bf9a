/*
 * Immutable pair whose equality and hash depend on both fields, with nulls allowed in either.
 */
package unnamed;

import java.util.Objects;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    @Override
    public boolean equals(Object o) {
        // Type arguments are not compared, so any Pair2 with equal fields matches.
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) o;
        return Objects.equals(pair2.first, this.first) && Objects.equals(pair2.second, this.second);
    }

    @Override
    public int hashCode() {
        F f = this.first;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        // The two hashes are combined with XOR, and a null field contributes 0. So (a, b) and (b,
        // a) hash alike, and a pair of equal values hashes to 0.
        return hashCode ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Pair{");
        sb.append(this.first);
        sb.append(" ");
        sb.append(this.second);
        sb.append("}");
        return sb.toString();
    }

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }
}
