/*
 * Shows product categories as a paged grid of icons with a page indicator, and opens the problem
 * list for the category the user taps. The category list and its read-write lock are static, so
 * every instance and the static preload share one list. FindCategoryTask instances are given the
 * lock and the list, and viewUpdate renders whatever the shared list holds. refresh empties the
 * list under the write lock and then starts a new task.
 */
package com.hihonor.android.support.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hihonor.android.support.R;
import com.hihonor.android.support.bean.CategoryBean;
import com.hihonor.android.support.pagemenu.PageMenuLayout;
import com.hihonor.android.support.pagemenu.holder.AbstractHolder;
import com.hihonor.android.support.pagemenu.holder.PageMenuViewHolderCreator;
import com.hihonor.android.support.task.basic.FindCategoryTask;
import com.hihonor.android.support.ui.ProblemListActivity;
import com.hihonor.android.support.utils.device.ScreenUtil;
import com.hihonor.android.support.view.IndicatorView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CategoryFragment extends UpdatableFragment<CategoryBean> {

    /**
     * Shared by all instances, the static preload and any caller of getmCategoryList; refresh
     * clears it only while holding the write lock.
     */
    private static List<CategoryBean> mCategoryList = new ArrayList<>();

    /**
     * A fair lock, so waiting readers and writers are served roughly in arrival order.
     */
    private static ReadWriteLock categoryReadWriteLock = new ReentrantReadWriteLock(true);

    private PageMenuLayout mPageMenuLayout;

    private IndicatorView entranceIndicatorView;

    private PageMenuViewHolderCreator mPageMenuViewHolderCreator;

    private View categoryTitle;

    /**
     * Read only in initCategoryListView, so it must be set before onCreateView to change the
     * title.
     */
    private boolean isDeviceCategoryEnable;

    /**
     * Created in onCreate and started from initCategoryListView, which replaces it if it has
     * already run.
     */
    private FindCategoryTask requestTask;

    private FindCategoryTask refreshTask;

    public static ReadWriteLock getCategoryReadWriteLock() {
        return categoryReadWriteLock;
    }

    public static List<CategoryBean> getmCategoryList() {
        return mCategoryList;
    }

    private void initCategoryListView(View rootView) {
        categoryTitle = rootView.findViewById(R.id.category_title);

        if (isDeviceCategoryEnable) {
            TextView categoryTitleTextView = rootView.findViewById(R.id.tv_category_title);
            categoryTitleTextView.setText(getResources().getString(R.string.app_problem_title));
        }

        entranceIndicatorView = (IndicatorView) rootView.findViewById(R.id.main_home_entrance_indicator);

        mPageMenuLayout = rootView.findViewById(R.id.pagemenu);
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Keeps the indicator dot in step with the page the user swipes to.
                entranceIndicatorView.setCurrentIndicator(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        mPageMenuViewHolderCreator = new PageMenuViewHolderCreator() {

            @Override
            public int getLayoutId() {
                return R.layout.activity_category_item;
            }

            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<CategoryBean>(itemView) {

                    private TextView entranceNameTextView;
                    private ImageView entranceIconImageView;

                    @Override
                    public void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.iv_icon);
                        entranceNameTextView = itemView.findViewById(R.id.tv_title);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, final CategoryBean data, int position) {
                        entranceNameTextView.setText(data.getProductCategoryName());
                        // Icons load through Glide with a placeholder, and the listener tints the
                        // icon background once the image arrives.
                        Glide.with(getActivity())
                            .load(data.getIcon())
                            .placeholder(R.drawable.icon_placeholder)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure itself, so the
                                    // placeholder stays as it would without a listener.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                    // Samples one pixel, 2dp across and 20dp down, of the loaded
                                    // icon and uses its color for the background behind the icon.
                                    int color = bitmap.getPixel(ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(20.0F));
                                    // mutate gives this item its own drawable state, so setting
                                    // the color does not change the background of other items that
                                    // share the resource.
                                    GradientDrawable gradientDrawable = (GradientDrawable) getActivity().getDrawable(R.drawable.icon_placeholder_bg).mutate();
                                    gradientDrawable.setColor((color));
                                    entranceIconImageView.setBackground(gradientDrawable);
                                    // Returning false lets Glide still set the loaded image into
                                    // the ImageView.
                                    return false;
                                }
                            })
                            .into(entranceIconImageView);


                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view);
                                // 产品分类
                                Intent intent = new Intent(getActivity(), ProblemListActivity.class);
                                // The code and name passed here are the extras the problem list
                                // screen is opened with.
                                intent.putExtra("productCategoryCode", data.getProductCategoryCode());
                                intent.putExtra("productCategoryName", data.getProductCategoryName());
                                startActivity(intent);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                };
            }
        };

        // An AsyncTask can execute only once, so if the view is rebuilt after the task has already
        // started, a fresh task is created before execute.
        if (requestTask.getStatus() != AsyncTask.Status.PENDING) {
            requestTask = new FindCategoryTask(getActivity(), categoryReadWriteLock, mCategoryList);
        }
        requestTask.execute();
    }

    public static void preLoadData() {
        // Runs with a null context so the shared list can be filled before any fragment exists.
        FindCategoryTask findCategoryTask = new FindCategoryTask(null, categoryReadWriteLock, mCategoryList);
        findCategoryTask.execute();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTask = new FindCategoryTask(getActivity(), categoryReadWriteLock, mCategoryList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        initCategoryListView(rootView);
        return rootView;
    }

    @Override
    public void viewUpdate(List<CategoryBean> categoryBeanList) {
        // The shared static list is rendered instead of the argument; when it is empty the title
        // and indicator are hidden and the pager is given the empty list.
        if (mCategoryList.size() == 0) {
            categoryTitle.setVisibility(View.GONE);
            mPageMenuLayout.setPageDatas(mCategoryList, mPageMenuViewHolderCreator);
            entranceIndicatorView.setVisibility(View.GONE);
        } else {
            categoryTitle.setVisibility(View.VISIBLE);
            mPageMenuLayout.setPageDatas(mCategoryList, mPageMenuViewHolderCreator);
            // The indicator appears only for more than one page, with one dot per page and the
            // first page selected.
            if (mPageMenuLayout.getPageCount() > 1) {
                entranceIndicatorView.setVisibility(View.VISIBLE);
                entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
                entranceIndicatorView.setCurrentIndicator(0);
            } else {
                entranceIndicatorView.setVisibility(View.GONE);
            }
        }

    }



    @Override
    public void refresh() {
        categoryReadWriteLock.writeLock().lock();
        try {
            // The clear happens under the write lock, so readers holding the read lock never see a
            // half-cleared list.
            mCategoryList.clear();
        } finally {
            categoryReadWriteLock.writeLock().unlock();
        }
        // A new task is created each time because an AsyncTask cannot be executed twice.
        refreshTask = new FindCategoryTask(getActivity(), categoryReadWriteLock, mCategoryList);
        refreshTask.execute();
    }

    public void setDeviceCategoryEnable(boolean isDeviceCategoryEnable) {
        this.isDeviceCategoryEnable = isDeviceCategoryEnable;
    }

    @Override
    public void preload() {
    }

}
