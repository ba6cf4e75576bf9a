/*
 * View binding with no child references: it only holds the LinearLayout passed in and returns it
 * as the root view.
 */
package almeza;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding2 implements ViewBinding {
	public final LinearLayout rootView;

	public LinearLayoutBinding2(LinearLayout linearLayout) {
		this.rootView = linearLayout;
	}

	@Override
	public final View getRoot() {
		return this.rootView;
	}
}
