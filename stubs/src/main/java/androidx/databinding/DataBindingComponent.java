// Stand-in for the class that the data-binding compiler generates for an app (androidx.databinding.DataBindingComponent):
// it holds the instance binding adapters; the program declares none, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
