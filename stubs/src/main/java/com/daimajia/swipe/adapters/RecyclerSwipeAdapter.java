// Stand-in for AndroidSwipeLayout (com.daimajia.swipe, com.daimajia.swipe:library), which no registry serves.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final ItemManager mItemManger = new ItemManager();

    public abstract int getSwipeLayoutResourceId(int position);

    /** Keeps which row each swipe layout shows. */
    public class ItemManager {
        /** Closes the given layout. */
        public void k(SwipeLayout layout) {
            if (layout != null) {
                layout.close();
            }
        }

        /** Binds the swipe layout of a row's view to its position. */
        public void m(View view, int position) {
            View layout = view.findViewById(getSwipeLayoutResourceId(position));
            if (layout != null) {
                layout.setTag(getSwipeLayoutResourceId(position), position);
            }
        }
    }
}
