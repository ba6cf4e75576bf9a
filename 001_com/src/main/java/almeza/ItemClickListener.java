/*
 * Receives a clicked View together with an int index.
 */
package almeza;

import android.view.View;

public interface ItemClickListener {
    void onItemClicked(View view, int index);
}
