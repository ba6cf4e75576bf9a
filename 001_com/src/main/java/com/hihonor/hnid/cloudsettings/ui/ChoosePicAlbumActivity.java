/*
 * Lets the user pick one photo from the device's albums and returns it to the caller as a result
 * URI. On creation the layout is built and a background PhotoAlbumTask is started; its result
 * comes back through AlbumListHandler, which fills the album list and opens the first album in the
 * photo grid. Tapping the album name slides the album list over the grid, and choosing an album
 * swaps the grid's contents. Tapping a photo, or the bottom bar when a selection exists, sets the
 * photo's URI as the result and finishes. A configuration change rebuilds the views and reloads
 * the albums.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.MessageFormatter;
import com.ixdario.fido.asmapi.OnDimensionsChangedListener;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.photo.PhotoLoader;
import com.hihonor.hnid.cloudsettings.thread.PhotoAlbumTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DisplayMetricsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@NBSInstrumented
public class ChoosePicAlbumActivity extends BaseActivity implements View.OnClickListener {
    private static final String BUNDLE_KEY_ALBUM_LIST = "bundleKeyAlbumList";

    /**
     * Message code shared by loadAlbums, which hands it to PhotoAlbumTask, and AlbumListHandler,
     * which only acts on messages with this code.
     */
    private static final int PHOTO_ALBUM_REQUEST = 53;

    private static final String TAG = "ChoosePicAlbumActivity";

    /**
     * Replaced wholesale by the list returned to onActivityResult and cleared in onDestroy; the
     * bottom bar returns its first entry.
     */
    public ArrayList<Integer> selectedPhotoIds = new ArrayList<Integer>();

    public BlurredListView albumListView;

    public MessageFormatter albumListAdapter;

    /**
     * Overwritten in initView with the grid's own column count; the photo adapter takes this value
     * only when it is first created.
     */
    public int columnCount = 4; // default column count.

    public GridViewWithFooter gridView;

    public BlurView blurView;

    public View loadingProgressLayout;

    public LinearLayout bottomStatusBar;

    public View albumNameView;

    public HwTextView albumNameText;

    public LinearLayout noDataView;

    public HwImageView noDataImageView;

    public View dataView;

    /**
     * True from an animation's start to its end; toggleAlbumList ignores taps while it is set.
     */
    public boolean isAnimating = false;

    public Album currentAlbum = null;

    /**
     * Index of the highlighted album, kept across the rebuild after a configuration change because
     * initView passes it to the new list adapter.
     */
    public int albumPosition = 0;

    public PhotoAdappter photoAdapter;

    /**
     * Set only by the configuration-change callback and cleared by the next onAlbumSelected, so
     * that later loads take the normal selection path.
     */
    public boolean albumSelectionPending = false;

    public long lastTimestamp = 0L;

    /**
     * Built on the UI thread at construction, so album results posted from the loader thread are
     * handled on the UI thread.
     */
    public Handler loadHandler = new AlbumListHandler(this);

    /**
     * Screen height in pixels minus 73 dp converted to pixels; for example, a 2340 px screen at
     * density 3 gives 2340 - 219 = 2121.
     */
    public static int getAvailableHeight(Activity activity) {
        return (DisplayMetricsUtil.getDisplayMetricsHeightPixels(activity.getWindowManager()))
                - (BaseUtil.dip2px(activity, 73.0F));
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params carry no margins are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static void adjustNoDataLayout(LinearLayout linearLayout, HwImageView hwImageView,
            Activity activity) {
        if (linearLayout == null || hwImageView == null || activity == null) {
            return;
        }
        if (BaseUtil.isScreenOriatationPortrait(activity)) {
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // In portrait the image is pushed down by 23% of the available height; with 2121 px
            // available, 2121 * 0.23 = 487.83, which the cast truncates to 487.
            setViewMargins(hwImageView, 0, (int) (getAvailableHeight(activity) * 0.23), 0, 0);
        } else {
            // In landscape the margin is removed and the gravity alone centres the content.
            linearLayout.setGravity(Gravity.CENTER);
            setViewMargins(hwImageView, 0, 0, 0, 0);
        }
    }

    @Override
    public View getScrollLayout() {
        return findViewById(R.id.sns_album_listview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudsetting_input_picture_browser_layout);
        setConfigChangedCallBack(configChangedCallback);
        setMAGIC10StatusBarColor();
        initView();
        loadAlbums();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedPhotoIds.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // The base class runs first, and false is returned in every case, including after the
        // album list is closed.
        super.onKeyDown(keyCode, event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open album list; only when the list is hidden does it finish
            // the activity.
            if (albumListView.getVisibility() == View.VISIBLE) {
                toggleAlbumList();
                return false;
            } else {
                finish();
            }
        }
        return false;
    }

    public final void initView() {
        dataView = findViewById(R.id.data_view);
        noDataView = (LinearLayout) findViewById(R.id.no_data_view);
        noDataImageView = (HwImageView) findViewById(R.id.no_data_imageview);
        albumListView = (BlurredListView) findViewById(R.id.sns_album_listview);
        albumListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Starts with no albums; setAlbumList fills them once the loader reports back.
        albumListAdapter = new MessageFormatter(null, ChoosePicAlbumActivity.this, albumPosition);
        albumListView.setAdapter(albumListAdapter);
        albumListView.setOnItemClickListener(albumItemClickListener);
        blurView = (BlurView) findViewById(R.id.blur_view);
        loadingProgressLayout = findViewById(R.id.ll_loading_progress_layout);
        gridView = (GridViewWithFooter) findViewById(R.id.sns_picture_gridview);
        // The same footer layout is inflated twice, once as the grid's header and once as the
        // list's footer, because one view instance cannot be added to two parents.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.cloudsetting_album_pic_browser_footer, null);
        gridView.addHeaderView(headerView);
        View footView = LayoutInflater.from(this)
                .inflate(R.layout.cloudsetting_album_pic_browser_footer, null);
        albumListView.setOnScrollListener(new AlbumScrollListener());
        albumListView.setOnOverScrollListener(new OverScrollListener());
        albumListView.addFooterView(footView);
        // take the column count from the grid view
        columnCount = gridView.getNumColumns();
        // 设置专辑相关操作
        albumNameView = findViewById(R.id.rl_album_name);
        albumNameView.setOnClickListener(this);
        bottomStatusBar = (LinearLayout) findViewById(R.id.rl_bottom_status_bar);
        bottomStatusBar.setOnClickListener(this);
        albumNameText = (HwTextView) findViewById(R.id.tv_current_album_name);
        adjustNoDataLayout(noDataView, noDataImageView, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult, and requestCode = " + requestCode, true);
        // Only the result for request code 50 is handled; a missing list is logged and the current
        // selection is kept.
        if (requestCode == 50 && resultCode == RESULT_OK
                && data != null) {
            ArrayList<Integer> selectedList = data.getIntegerArrayListExtra("selectedList");
            if (selectedList != null) {
                selectedPhotoIds.clear();
                selectedPhotoIds.addAll(selectedList);
                // Redraws the grid so the new selection shows on the photos.
                photoAdapter.notifyDataSetChanged();
            } else {
                LogX.i(TAG, "onActivityResult, and selectedList = null!!", true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @NBSInstrumented
    public static class AlbumListHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler;

        /**
         * Holds the activity weakly so a message still queued after the activity is gone does not
         * keep it alive.
         */
        private WeakReference<ChoosePicAlbumActivity> weakReference = null;

        public AlbumListHandler(ChoosePicAlbumActivity albumActivity) {
            super();
            nbsHandler = new NBSRunnableInspect();
            weakReference = new WeakReference<>(albumActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(msg);
            ChoosePicAlbumActivity albumActivity = weakReference.get();
            // Messages that arrive after the activity is finishing or collected are dropped; the
            // instrumentation end call still runs before the early return.
            if (albumActivity == null || albumActivity.isFinishing()) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            int what = msg.what;
            switch (what) {
                case ChoosePicAlbumActivity.PHOTO_ALBUM_REQUEST:
                    Bundle data = msg.getData();
                    if (data != null) {
                        ArrayList<Album> albumList
                                = data.getParcelableArrayList(ChoosePicAlbumActivity.BUNDLE_KEY_ALBUM_LIST);
                        // A non-empty list hides the spinner, shows the data view and opens the
                        // first album; an empty or missing list shows the no-data view.
                        if (albumList != null && albumList.size() > 0) {
                            albumActivity.setLoadingVisible(false);
                            albumActivity.setDataVisible(true);
                            albumActivity.setAlbumList(albumList);
                            albumActivity.onAlbumSelected(albumList.get(0));
                        } else {
                            // No album
                            albumActivity.setLoadingVisible(false);
                            albumActivity.setDataVisible(false);
                        }
                    }
                    break;
                default:
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public AdapterView.OnItemClickListener photoItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position);
            LogX.i(TAG, ":onItemClick position=" + position + ",id=" + id, true);
            // The tapped position indexes the current album's photo id list, and
            // returnSelectedPhoto checks it against that list's size.
            ArrayList<Integer> data = currentAlbum.getPhotoIdList();
            returnSelectedPhoto(data, position);
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    public AdapterView.OnItemClickListener albumItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position);
            Album album = albumListAdapter.getItem(position);
            // A null album is only logged and the list stays open, but the position is still
            // stored and highlighted below.
            if (album == null) {
                LogX.i(TAG, "you click album is null ", true);
            } else {
                setCurrentAlbum(album);
                toggleAlbumList();
            }
            albumPosition = position;
            syncAlbumSelection();
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    public final void setAlbumList(ArrayList<Album> albumList) {
        // Albums are passed in and notifyDataSetChanged is called afterwards so the list redraws
        // with the new data.
        albumListAdapter.setAlbums(albumList);
        albumListAdapter.notifyDataSetChanged();
        blurView.applyOffsetY(0);
    }

    public final void setDataVisible(boolean isVisible) {
        if (isVisible) {
            dataView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            dataView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public final void toggleAlbumList() {
        if (!isAnimating) {
            // The direction follows the list's visibility: hidden or gone means show, visible
            // means hide.
            boolean showAlbum = albumListView.getVisibility() != View.VISIBLE;
            animateAlbumList(showAlbum);
        }
    }

    public final void syncAlbumSelection() {
        // Scrolls the list to the stored index and marks the same index in the adapter, so both
        // match albumPosition.
        albumListView.setSelection(albumPosition);
        albumListAdapter.setSelectedPosition(albumPosition);
    }

    public final void loadAlbums() {
        setLoadingVisible(true);
        // A new thread is started on every call; PhotoAlbumTask gets the request code and the
        // handler to post its result to.
        Thread thread = new Thread(new PhotoAlbumTask(PHOTO_ALBUM_REQUEST, ChoosePicAlbumActivity.this, loadHandler));
        thread.start();
    }

    public final void returnSelectedPhoto(ArrayList<Integer> photoList, int position) {
        // A position past the end is logged and the activity finishes without setting a result, so
        // the caller receives RESULT_CANCELED.
        if (position >= photoList.size()) {
            LogX.e(TAG, "crash position = " + position + "photoList.size() = " + photoList.size(), true);
            finish();
            return;
        }
        Intent intent = new Intent();
        // For example, with a list of [12, 40] and position 1, photo id 40 is turned into the
        // returned URI.
        int photoId = photoList.get(position);
        Uri albumUri = PhotoLoader.getPhotoUri(photoId);
        LogX.i(TAG, ":onItemClick photoId =" + photoId, true);
        intent.setData(albumUri);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void refreshPhotoGrid() {
        // The adapter is created once with the column count known at that time; afterwards only
        // its album is swapped.
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdappter(ChoosePicAlbumActivity.this,
                    currentAlbum, columnCount);
        } else {
            photoAdapter.setAlbum(currentAlbum);
            photoAdapter.notifyDataSetChanged();
        }
        gridView.setAdapter(photoAdapter);
        gridView.smoothScrollToPosition(0);
        gridView.setOnItemClickListener(photoItemClickListener);
        // Needs currentAlbum to be set, because its name is read here; the grid is also scrolled
        // to the top and the blur is bound to the grid again.
        setAlbumName(currentAlbum.getName());
        blurView.setBlurView(gridView);
        blurView.applyOffsetY(0);
        gridView.setOnScrollListener(new AlbumScrollListener());
    }

    public final void setCurrentAlbum(Album album) {
        // A null album, or the album already shown, causes no refresh, so tapping the open album
        // again does no work.
        if (album != null && currentAlbum != album) {
            currentAlbum = album;
            refreshPhotoGrid();
        }
    }

    /**
     * Shows the given album. Right after a configuration change the photo grid is only
     * refreshed when the current album differs from the given one.
     *
     * @param album album
     */
    public void onAlbumSelected(Album album) {
        // After a rebuild the grid views are new but currentAlbum survives, so the grid is only
        // refilled when the album differs from the loaded one.
        if (albumSelectionPending) {
            albumSelectionPending = false;
            if (currentAlbum != null && currentAlbum != album) {
                refreshPhotoGrid();
            }
        } else {
            setCurrentAlbum(album);
        }
    }

    /*
     * Set the photo album name
     */
    public final void setAlbumName(String albumName) {
        // A null or empty name leaves the previous title in place.
        if (!TextUtils.isEmpty(albumName)) {
            albumNameText.setText(albumName);
        }
    }

    /*
     * Set the Loading interface display and hide
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingProgressLayout.setVisibility(View.VISIBLE);
        } else {
            loadingProgressLayout.setVisibility(View.GONE);
        }
    }

    public final void animateAlbumList(boolean showAlbum) {
        // Both animations run on the album list; the grid stays visible underneath until the show
        // animation ends and is made visible again as soon as the hide animation starts.
        if (showAlbum) {
            // hide the grid view and show the list view
            Animation animation = AnimationUtils
                    .loadAnimation(ChoosePicAlbumActivity.this, R.anim.cloudsetting_enter_animation);
            // If the animation cannot be loaded nothing happens, and isAnimating stays false.
            if (animation != null) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isAnimating = true;
                        albumListView.setVisibility(View.VISIBLE);
                        blurView.setBlurView(albumListView);
                        blurView.applyOffsetY(0);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimating = false;
                        gridView.setVisibility(View.GONE);
                        blurView.applyOffsetY(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                albumListView.startAnimation(animation);
            }
        } else {
            // hide the list view and show the grid view
            Animation animation = AnimationUtils
                    .loadAnimation(ChoosePicAlbumActivity.this, R.anim.cloudsetting_exit_animation);
            if (animation != null) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isAnimating = true;
                        gridView.setVisibility(View.VISIBLE);
                        blurView.applyOffsetY(0);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimating = false;
                        // The blur is moved back to the grid only when the list is gone, so the
                        // list stays blurred for the whole exit animation.
                        blurView.setBlurView(gridView);
                        albumListView.setVisibility(View.GONE);
                        blurView.applyOffsetY(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                albumListView.startAnimation(animation);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        int id = v.getId();
        if (id == R.id.rl_album_name) {
            toggleAlbumList();
        } else if (id == R.id.rl_bottom_status_bar) {
            // The bottom bar returns only the first selected photo, and only when at least one is
            // selected.
            if (selectedPhotoIds != null && selectedPhotoIds.size() > 0) {
                returnSelectedPhoto(selectedPhotoIds, 0);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public class AlbumScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Any scroll of the list or the grid resets the blur offset to zero.
            if (blurView != null) {
                blurView.applyOffsetY(0);
            }
        }
    }

    public class OverScrollListener implements OnDimensionsChangedListener {
        @Override
        public void onDimensionsChanged(int offsetX, int offsetY) {
            if (blurView != null) {
                // Passes the reported vertical over-scroll offset to the blur, so the blur follows
                // the list's over-scroll.
                blurView.applyOffsetY(offsetY);
            }
        }
    }

    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            // The layout is inflated again, the pending flag is set before loadAlbums so the
            // handler sees it, then views are rebuilt and the albums reloaded.
            setContentView(R.layout.cloudsetting_input_picture_browser_layout);
            albumSelectionPending = true;
            initView();
            loadAlbums();
        }
    };
}
