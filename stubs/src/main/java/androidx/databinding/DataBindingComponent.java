package androidx.databinding;

/**
 * Stand-in for the interface that the data binding compiler generates for the app. The program's
 * binding classes only hand it on; no binding adapter of theirs needs an instance from it.
 */
public interface DataBindingComponent {
}
