/*
 * Fragment that shows device categories as a paged menu of icon tiles with a page indicator, each
 * tile opening the problem list for that category. Device data sits in a static list shared by
 * every instance. onCreate and refresh start a FindDevicesInfoTask on that list, and preload swaps
 * the list for the one HomeActivity holds. viewUpdate then rebuilds the pages from the static
 * list. initCategoryListView must run, through onCreateView, before viewUpdate, since viewUpdate
 * uses the views it looks up.
 */
package com.hihonor.android.support.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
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
import com.hihonor.android.support.bean.Device;
import com.hihonor.android.support.pagemenu.PageMenuLayout;
import com.hihonor.android.support.pagemenu.holder.AbstractHolder;
import com.hihonor.android.support.pagemenu.holder.PageMenuViewHolderCreator;
import com.hihonor.android.support.task.basic.FindDevicesInfoTask;
import com.hihonor.android.support.ui.HomeActivity;
import com.hihonor.android.support.ui.ProblemListActivity;
import com.hihonor.android.support.utils.device.ScreenUtil;
import com.hihonor.android.support.view.IndicatorView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备分类栏
 */
public class DeviceFragment extends UpdatableFragment<Device> {
    private static final String TAG = "DeviceFragment";

    /**
     * Static, so every instance and every task started here sees the same list; preload can
     * replace the reference, and later tasks are given whatever list it holds at that time.
     */
    private static List<Device> devices = new ArrayList<>();

    /**
     * Task started in onCreate; kept apart from refreshTask so a refresh builds its own task
     * instead of reusing this one.
     */
    private FindDevicesInfoTask requestTask;

    private FindDevicesInfoTask refreshTask;

    private View categoryTitle;

    private PageMenuLayout mPageMenuLayout;

    private IndicatorView entranceIndicatorView;

    /**
     * Tells the page menu which item layout to inflate and wraps each inflated view in a
     * CategoryDeviceItemHolder bound to the current activity.
     */
    private PageMenuViewHolderCreator mPageMenuViewHolderCreator;

    /**
     * 初始化分类列表
     */
    private void initCategoryListView(View rootView) {
        categoryTitle = rootView.findViewById(R.id.category_title);
        entranceIndicatorView = rootView.findViewById(R.id.main_home_entrance_indicator);
        mPageMenuLayout = rootView.findViewById(R.id.pagemenu_device);
        // Keeps the indicator dot in step with the page the user swipes to; the instrumentation
        // enter and exit calls bracket the handler.
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                NBSActionInstrumentation.onPageSelectedEnter(index, this);
                entranceIndicatorView.setCurrentIndicator(index);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        mPageMenuViewHolderCreator = new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder<Device> createHolder(View itemView) {
                return new CategoryDeviceItemHolder(itemView, getActivity());
            }

            @Override
            public int getLayoutId() {
                return R.layout.activity_category_item;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the task with the list currently held in devices and starts it at once, before
        // any view exists.
        requestTask = new FindDevicesInfoTask(getActivity(),devices);
        ((FindDevicesInfoTask)requestTask).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.support_fragment_device, container, false);
        initCategoryListView(rootView);
        return rootView;
    }

    @Override
    public void preload() {
        // Replaces the shared list reference with HomeActivity's list, so later tasks and
        // viewUpdate work on that list.
        devices = HomeActivity.getDevices();
    }

    @Override
    public void refresh() {
        // A new task is built on every refresh, so each call starts its own request on the shared
        // list.
        refreshTask = new FindDevicesInfoTask(getActivity(),devices);
        ((FindDevicesInfoTask) refreshTask).execute();
    }

    /**
     * Ignores its argument and reads the static devices list, so the list must already hold the
     * data when this is called.
     */
    @Override
    public void viewUpdate(List<Device> o) {
        // With no devices the title and indicator are hidden, but the empty list is still handed
        // to the menu so old pages are cleared.
        if (devices.size() == 0) {
            Log.i(TAG, "Device list is empty");
            categoryTitle.setVisibility(View.GONE);
            mPageMenuLayout.setPageDatas(devices, mPageMenuViewHolderCreator);
            entranceIndicatorView.setVisibility(View.GONE);
        } else {
            categoryTitle.setVisibility(View.VISIBLE);
            mPageMenuLayout.setPageDatas(devices,mPageMenuViewHolderCreator);
            // The indicator only appears with two or more pages; for example 3 pages gives 3 dots
            // with the first selected, while 1 page hides it.
            if (mPageMenuLayout.getPageCount() > 1) {
                entranceIndicatorView.setVisibility(View.VISIBLE);
                entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
                entranceIndicatorView.setCurrentIndicator(0);
            } else {
                entranceIndicatorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for one category tile: a name label and an icon whose background is tinted from a
     * pixel of the loaded image.
     */
    public static class CategoryDeviceItemHolder extends AbstractHolder<Device> {
        private TextView entranceNameTextView;

        private ImageView entranceIconImageView;

        private Activity activity;

        public CategoryDeviceItemHolder(@NonNull View itemView, Activity act) {
            super(itemView);
            this.activity = act;
        }

        @Override
        public void initView(View itemView) {
            this.entranceIconImageView = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.entranceNameTextView = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindView(RecyclerView.ViewHolder holder, Device data, int position) {
            // Glide shows icon_placeholder until the device icon loads into the image view.
            this.entranceNameTextView.setText(data.getCustomDeviceName());
            Glide.with(activity).load(data.getIcon())
                    .placeholder(R.drawable.icon_placeholder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, so the placeholder
                            // stays.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Samples the bitmap pixel at 2 dp across and 20 dp down, converted to
                            // pixels, and uses its colour for the tile background.
                            int color = ((BitmapDrawable) resource).getBitmap().getPixel(ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(20.0F));
                            // mutate() gives this tile its own drawable state, so setting the
                            // colour does not recolour other tiles that use the same background
                            // resource.
                            GradientDrawable gradientDrawable = (GradientDrawable) activity.getDrawable(R.drawable.icon_placeholder_bg).mutate();
                            gradientDrawable.setColor(color);
                            entranceIconImageView.setBackground(gradientDrawable);
                            // False lets Glide go on to put the image into the ImageView.
                            return false;
                        }
                    })
                    .into(this.entranceIconImageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Opens ProblemListActivity for this category, passing its offering code,
                    // display name and the type marker "d".
                    Intent intent = new Intent(activity, ProblemListActivity.class);
                    intent.putExtra("productCategoryCode", data.getOfferingCode());
                    intent.putExtra("productCategoryName", data.getCustomDeviceName());
                    intent.putExtra("type", "d");
                    activity.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

}
