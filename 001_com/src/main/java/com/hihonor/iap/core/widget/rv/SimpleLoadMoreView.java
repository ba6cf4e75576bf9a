/*
 * Provides the footer of a paged list. setState's integer code selects which one of the loading,
 * no-more or failed views is visible. An optional bottom spacer, given a height in dp, is shown
 * after every state change once that height has been set. The failed text is exposed so the caller
 * can attach its own retry handling.
 */
package com.hihonor.iap.core.widget.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.iap.core.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import com.ixdario.fido.asmapi.LoadMoreView;

public class SimpleLoadMoreView extends HwColumnLinearLayout implements LoadMoreView {
    public HwColumnLinearLayout loadingLayout;

    public HwTextView noMoreText;

    public HwTextView failedText;

    public View bottomView;

    /**
     * Once true it is never reset, so the spacer appears in every later setState.
     */
    public boolean bottomHeightSet = false;

    public SimpleLoadMoreView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The footer fills the parent's width and wraps its content height.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.simple_load_more_view, this);
        bottomView = findViewById(R.id.view_bottom);
        loadingLayout = findViewById(R.id.ll_more_loading);
        noMoreText = findViewById(R.id.tv_no_more);
        failedText = findViewById(R.id.tv_more_failed);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    @Override
    public View getFailureView() {
        return failedText;
    }

    @Override
    public void setLoadingMoreBottomHeight(float heightDp) {
        // Converts dp to pixels, rounding by adding 0.5 before truncating. For example, at density
        // 3 a value of 16 dp gives 48.5, then 48 px. Zero or negative heights are ignored and
        // leave the spacer hidden.
        if (heightDp > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (getResources().getDisplayMetrics().density * heightDp + 0.5f));
            bottomView.setLayoutParams(layoutParams);
            bottomHeightSet = true;
        }
    }

    @Override
    public void setState(int loadingMoreState) {
        // 显示当前的加载UI界面
        setVisibility(VISIBLE);
        // Codes: 0 shows the loading view, 2 the no-more text, 3 the failed text. Code 1 hides the
        // whole footer. Any other code leaves the children as they were but keeps the footer
        // visible from the line above.
        switch (loadingMoreState) {
            case 0: // 加载中
                loadingLayout.setVisibility(View.VISIBLE);
                noMoreText.setVisibility(View.GONE);
                failedText.setVisibility(View.GONE);
                break;
            case 2:
                noMoreText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(GONE);
                failedText.setVisibility(GONE);
                break;
            case 1:
                loadingLayout.setVisibility(VISIBLE);
                noMoreText.setVisibility(GONE);
                failedText.setVisibility(GONE);
                // This overrides the setVisibility(VISIBLE) at the top, so code 1 ends with the
                // footer gone.
                setVisibility(GONE);
                break;
            case 3:
                failedText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                noMoreText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The spacer's visibility is refreshed on every call, including code 1, where the footer
        // is already hidden.
        if (bottomHeightSet) {
            bottomView.setVisibility(VISIBLE);
        } else {
            bottomView.setVisibility(GONE);
        }
    }

}
