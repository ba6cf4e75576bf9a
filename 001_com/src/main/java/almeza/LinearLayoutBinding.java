/*
 * Minimal ViewBinding whose root is the LinearLayout passed in; it keeps no references to child
 * views.
 */
package almeza;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LinearLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
