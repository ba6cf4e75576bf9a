/*
 * Stand-in for the PageMenuLayout library's view (a paged grid menu that the support module
 * carries renamed; its source is not in the first commit): the entries are laid out in pages of
 * rows x columns (2 x 4) that the user swipes through.
 */
package com.hihonor.android.support.pagemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hihonor.android.support.pagemenu.holder.AbstractHolder;
import com.hihonor.android.support.pagemenu.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class PageMenuLayout<T> extends FrameLayout {
    private static final int ROW_COUNT = 2;

    private static final int SPAN_COUNT = 4;

    private final ViewPager viewPager;

    private final List<View> pages = new ArrayList<>();

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public int getPageCount() {
        return pages.size();
    }

    /**
     * Shows the entries (a copy of the list), each through a holder of the creator.
     */
    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        pages.clear();
        List<T> entries = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        int pageSize = ROW_COUNT * SPAN_COUNT;
        for (int start = 0; start < entries.size(); start += pageSize) {
            RecyclerView page = new RecyclerView(getContext());
            page.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
            page.setAdapter(new EntryAdapter<>(entries.subList(start, Math.min(start + pageSize, entries.size())),
                    creator));
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private static final class EntryAdapter<T> extends RecyclerView.Adapter<AbstractHolder<T>> {
        private final List<T> entries;

        private final PageMenuViewHolderCreator creator;

        EntryAdapter(List<T> entries, PageMenuViewHolderCreator creator) {
            this.entries = entries;
            this.creator = creator;
        }

        @Override
        @SuppressWarnings("unchecked")
        public AbstractHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            return (AbstractHolder<T>) creator.createHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AbstractHolder<T> holder, int position) {
            holder.bindView(holder, entries.get(position), position);
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
