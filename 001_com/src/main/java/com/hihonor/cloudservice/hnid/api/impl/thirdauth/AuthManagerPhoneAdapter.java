/*
 * RecyclerView adapter that draws each AuthAppInfo as a LeftSlideView. The slide view's content
 * shows the masked phone number, and its delete view reports the row to the
 * OnDeleteExtraPhoneListener. The activity's list is held by reference, so delete removes from it
 * directly, while insert only notifies. Every created slide view and the most recently opened one
 * are tracked, so opening one row closes the others.
 */
package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid20.accountsteps.AuthAppInfo;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AuthManagerPhoneAdapter extends RecyclerView.Adapter {
    private AuthManagerPhoneActivity mActivity;

    private List<AuthAppInfo> mList;

    private HwRecyclerView mRecyclerView;

    private LayoutInflater mLayoutInflater;

    /**
     * Read once at construction and passed to every slide view to set the swipe direction.
     */
    private boolean isRTLModel = BaseUtil.isRTLModel();

    private LeftSlideView mLeftSlideView;

    private OnDeleteExtraPhoneListener mOnDeleteExtraPhoneListener;

    public AuthManagerPhoneAdapter(AuthManagerPhoneActivity activity, List<AuthAppInfo> list, HwRecyclerView recyclerView) {
        mActivity = activity;
        mList = list;
        mRecyclerView = recyclerView;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    private List<LeftSlideView> slideViewList = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across positions, and
        // viewType 0 marks the top row in onCreateViewHolder.
        return position;
    }

    /**
     * Closes the open row when the point falls outside its window bounds. Example: a row at
     * (0,100) sized 300×80 with the point at (150,200) is outside, because 200 > 180, so it
     * resets.
     */
    public void restoreItemView(Point point) {
        if (mLeftSlideView != null) {
            int[] location = new int[2];
            mLeftSlideView.getLocationInWindow(location);
            int itemWeith = mLeftSlideView.getWidth();
            int itemHeight = mLeftSlideView.getHeight();
            int rawX = point.x;
            int rawY = point.y;
            if (rawX < location[0] || rawX > location[0] + itemWeith ||
                    rawY < location[1] || rawY > location[1] + itemHeight) {
                mLeftSlideView.resetDelStatus();
            }
        }
    }

    /**
     * Typed overload, reached from the generic onBindViewHolder below through a cast.
     */
    public void onBindViewHolder(@NonNull AuthManagerPhoneViewHolder holder, int position) {
        if (mList != null && mList.size() > 0) {
            LeftSlideView slideView = holder.view;
            // The click listener captures this position. It stays correct because delete calls
            // notifyDataSetChanged, which rebinds every row.
            final int adapterPosition = holder.getAdapterPosition();
            // The first row can never be swiped to reveal delete, and only it shows the tip text.
            slideView.setSlideFlag(adapterPosition != 0);
            View content = slideView.getContentView();
            View delete = slideView.getDeleteView();
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (mOnDeleteExtraPhoneListener != null) {
                        mOnDeleteExtraPhoneListener.delete(mList.get(adapterPosition).getId(), mList.get(adapterPosition).getTitle(), adapterPosition);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            HwTextView tvTitle = content.findViewById(R.id.tv_title);
            HwTextView tvTips = content.findViewById(R.id.tv_tips);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (adapterPosition == 0) {
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.GONE);
            }
            slideView.setLayoutParams(lp);
            String title = mList.get(adapterPosition).getTitle();
            String extraPhone;
            // Strips the four-character "0086" prefix before masking, so "0086123456" is displayed
            // from "123456".
            if (!TextUtils.isEmpty(title) && title.startsWith(AuthManagerPhoneActivity.SUFFIX_PHONE)) {
                title = title.substring(4);
            }
            extraPhone = StringUtil.getExtraPhoneStarStr(title);
            tvTitle.setText(BaseUtil.handleReverseOrderValue(mActivity, extraPhone));
        }
    }

    @NonNull
    @Override
    public AuthManagerPhoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LeftSlideView slideView = new LeftSlideView(mActivity);
        // In right-to-left layouts the slide direction is flipped.
        slideView.setRightSlideFlag(isRTLModel);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View content;
        // 第一个 最上面
        if(viewType == 0) {
            content = inflater.inflate(R.layout.item_auth_two_content_layout, null);
        } else {
            content = inflater.inflate(R.layout.item_auth_content_layout, null);
        }
        View delete = inflater.inflate(R.layout.item_auth_delete_layout, null);

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                slideView.resetDelStatus();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        slideView.addContentView(content);
        slideView.addDeleteView(delete);
        slideView.setRecyclerView(mRecyclerView);
        // When a row opens, it becomes mLeftSlideView and reset() closes every other tracked row.
        slideView.setStatusChangeLister(new LeftSlideView.OnDelViewStatusChangeLister() {
            @Override
            public void onStatusChange(boolean status) {
                if (status) {
                    mLeftSlideView = slideView;
                    reset();
                }
            }
        });
        // Entries are only ever added to this list; this adapter never removes them.
        slideViewList.add(slideView);

        return new AuthManagerPhoneViewHolder(slideView);
    }

    private void reset() {
        if (slideViewList.size() > 0) {
            for (int i = 0; i < slideViewList.size(); i++) {
                LeftSlideView slideView = slideViewList.get(i);
                if (mLeftSlideView != slideView) {
                    slideView.resetDelStatus();
                }
            }
        }
    }

    public void delete(int position) {
        // A position past the end is ignored; a negative one would throw from remove.
        if (position < mList.size()) {
            mList.remove(position);
            notifyDataSetChanged();
            if (mLeftSlideView != null) {
                mLeftSlideView.resetDelStatus();
            }
        }
    }

    /**
     * The argument is unused. The caller must already have appended the entry to the shared list,
     * because this method notifies an insert at the current last index.
     */
    public void insert(AuthAppInfo info) {
        notifyItemInserted(mList.size()-1);
        if (mLeftSlideView != null) {
            mLeftSlideView.resetDelStatus();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public interface OnDeleteExtraPhoneListener {
        void delete(String id, String phone, int position);

        void updateUI();
    }

    public void setOnDeleteExtraPhoneListener(OnDeleteExtraPhoneListener listener) {
        mOnDeleteExtraPhoneListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        onBindViewHolder((AuthManagerPhoneViewHolder) holder, position);
    }
}
