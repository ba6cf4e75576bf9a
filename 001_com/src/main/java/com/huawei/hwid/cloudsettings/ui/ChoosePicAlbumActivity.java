/*
 * Lets the user browse the device's photo albums, pick a photo, and hand its Uri back to the
 * caller as the activity result. onCreate builds the views, then loadAlbums runs an AlbumLoadTask
 * on a worker thread that reports back through AlbumMessageHandler with message code 53. A
 * non-empty album list fills the album list and shows the first album's photos in the grid; an
 * empty or missing list shows the no-data view instead. The album list slides in and out over the
 * grid, and the animating flag blocks a second toggle while one is running. The static access*
 * methods let the listener and callback classes in the album support package read fields and call
 * methods on this activity.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;

import support.cloud.settings.album.util.PhotoUriHelper;
import support.cloud.settings.album.task.AlbumLoadTask;
import support.cloud.settings.album.ui.AlbumConfigChangedCallback;
import support.cloud.settings.album.ui.AlbumListAdapter;
import support.cloud.settings.album.ui.AlbumListEnterAnimationListener;
import support.cloud.settings.album.ui.AlbumListExitAnimationListener;
import support.cloud.settings.album.ui.AlbumListItemClickListener;
import support.cloud.settings.album.ui.OnOverScrollListener;
import support.cloud.settings.album.ui.PhotoGridItemClickListener;
import support.cloud.settings.album.ui.PictureGridAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChoosePicAlbumActivity extends BaseActivity implements View.OnClickListener {

    public BlurredListView albumListView;
    public GridViewWithFooter photoGridView;
    public AlbumListAdapter albumListAdapter;
    public PictureGridAdapter pictureAdapter;

    public View albumNameView;
    public TextView albumNameText;
    public LinearLayout bottomStatusBar;

    /**
     * Ids of the chosen photos; it is replaced wholesale when a request-code 50 result arrives,
     * and the bottom bar returns its first entry.
     */
    public ArrayList<Integer> selectedPhotoIds = new ArrayList<>();
    /**
     * Only a default; initView overwrites it with the grid's real column count before any
     * PictureGridAdapter is built.
     */
    public int gridColumns = 4;

    public View loadingView;

    /**
     * While true, toggleAlbumList does nothing; outside code sets and clears it through
     * accessSetAnimating.
     */
    public boolean animating = false;

    public ImageView noDataImageView;
    public View dataView;
    public LinearLayout noDataView;
    public BlurView blurView;
    public Album currentAlbum = null;
    /**
     * Passed to the album list adapter when it is built, and reapplied to both the list and the
     * adapter by updateAlbumSelection.
     */
    public int selectedAlbumPosition = 0;
    public boolean pendingAlbumSwitch = false;
    public long lastTimestamp = 0;

    /**
     * The handler is built during field initialisation, so it binds to the looper of the thread
     * that creates the activity; this is why the worker thread's results can touch views here.
     */
    public Handler handler = new AlbumMessageHandler(this);
    public AdapterView.OnItemClickListener photoGridClickListener = new PhotoGridItemClickListener(this);
    public AdapterView.OnItemClickListener albumListClickListener = new AlbumListItemClickListener(this);
    public DoOnConfigChanged configChangedCallback = new AlbumConfigChangedCallback(this);

    public static Album accessCurrentAlbum(ChoosePicAlbumActivity activity) {
        return activity.currentAlbum;
    }

    public static BlurredListView accessAlbumListView(ChoosePicAlbumActivity activity) {
        return activity.albumListView;
    }

    public static BlurView accessBlurView(ChoosePicAlbumActivity activity) {
        return activity.blurView;
    }

    public static GridViewWithFooter accessPhotoGridView(ChoosePicAlbumActivity activity) {
        return activity.photoGridView;
    }

    public static AlbumListAdapter accessAlbumListAdapter(ChoosePicAlbumActivity activity) {
        return activity.albumListAdapter;
    }

    public static void accessToggleAlbumList(ChoosePicAlbumActivity activity) {
        activity.toggleAlbumList();
    }

    public static void accessUpdateAlbumSelection(ChoosePicAlbumActivity activity) {
        activity.updateAlbumSelection();
    }

    public static void accessInitView(ChoosePicAlbumActivity activity) {
        activity.initView();
    }

    public static void accessLoadAlbums(ChoosePicAlbumActivity activity) {
        activity.loadAlbums();
    }

    public static void accessReturnPhotoResult(ChoosePicAlbumActivity activity, ArrayList list, int position) {
        activity.returnPhotoResult(list, position);
    }

    public static void accessSetLoadingVisible(ChoosePicAlbumActivity activity, boolean isVisible) {
        activity.setLoadingVisible(isVisible);
    }

    public static void accessSetDataVisible(ChoosePicAlbumActivity activity, boolean isVisible) {
        activity.setDataVisible(isVisible);
    }

    /**
     * Writes the field and returns the written value, so a caller can use the assignment as an
     * expression; the other access setters below follow the same pattern.
     */
    public static boolean accessSetPendingAlbumSwitch(ChoosePicAlbumActivity activity, boolean pending) {
        activity.pendingAlbumSwitch = pending;
        return pending;
    }

    public static boolean accessSetAnimating(ChoosePicAlbumActivity activity, boolean animating) {
        activity.animating = animating;
        return animating;
    }

    public static void accessUpdateAlbumList(ChoosePicAlbumActivity activity, ArrayList list) {
        activity.updateAlbumList(list);
    }

    public static void accessChangeAlbum(ChoosePicAlbumActivity activity, Album album) {
        activity.changeAlbum(album);
    }

    public static int accessSetSelectedAlbumPosition(ChoosePicAlbumActivity activity, int position) {
        activity.selectedAlbumPosition = position;
        return position;
    }

    @Override
    public View getScrollLayout() {
        return findViewById(R.id.sns_album_listview);
    }

    /**
     * Must run after setContentView, since every view is looked up by id, and before loadAlbums,
     * which shows loadingView.
     */
    public final void initView() {
        // List view of albums
        dataView = findViewById(R.id.data_view);
        noDataView = (LinearLayout) findViewById(R.id.no_data_view);
        noDataImageView = (ImageView) findViewById(R.id.no_data_imageview);
        albumListView = (BlurredListView) findViewById(R.id.sns_album_listview);
        albumListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        albumListAdapter = new AlbumListAdapter(null, this, selectedAlbumPosition);
        albumListView.setAdapter(albumListAdapter);
        albumListView.setOnItemClickListener(albumListClickListener);

        //模糊图层
        blurView = (BlurView) findViewById(R.id.blur_view);

        // 加载布局进度条
        loadingView = findViewById(R.id.ll_loading_progress_layout);
        // 显示图片布局
        photoGridView = (GridViewWithFooter) findViewById(R.id.sns_picture_gridview);
        // The grid and the album list each inflate their own footer from the same layout, because
        // one view instance cannot be attached to two parents.
        View footer = (View) LayoutInflater.from(this).inflate(R.layout.cloudsetting_album_pic_browser_footer, null);
        photoGridView.addFooterView(footer);

        View albumFooter = (View) LayoutInflater.from(this).inflate(R.layout.cloudsetting_album_pic_browser_footer, null);
        albumListView.setOnScrollListener(new AlbumScrollListener());
        albumListView.setOnOverScrollListener(new AlbumOverScrollListener());
        albumListView.addFooterView(albumFooter);
        // Read after the grid is found, so the adapter built later in refreshPhotoGrid uses the
        // column count the layout gives rather than the default of 4.
        gridColumns = photoGridView.getNumColumns();
        // 相册名称
        albumNameView = findViewById(R.id.rl_album_name);
        albumNameView.setOnClickListener(this);

        // 下部状态栏
        bottomStatusBar = (LinearLayout) findViewById(R.id.rl_bottom_status_bar);
        bottomStatusBar.setOnClickListener(this);

        albumNameText = (TextView) findViewById(R.id.tv_current_album_name);

        adjustLayoutForOrientation(noDataView, noDataImageView, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogX.i(ChoosePicAlbumActivity.class.getSimpleName(), "onActivityResult, and requestCode = " + requestCode, true);
        // Only a RESULT_OK reply to request 50 that carries a non-null "selectedList" replaces the
        // selection; anything else leaves selectedPhotoIds untouched before the call is passed on
        // to the superclass.
        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    ArrayList<Integer> selectedList = (ArrayList<Integer>) intent.getIntegerArrayListExtra("selectedList");
                    if (selectedList != null) {
                        selectedPhotoIds.clear();
                        selectedPhotoIds.addAll(selectedList);
                        // Assumes the grid adapter already exists, which holds once an album has
                        // been shown through refreshPhotoGrid.
                        pictureAdapter.notifyDataSetChanged();
                    } else {
                        LogX.i(ChoosePicAlbumActivity.class.getSimpleName(), "onActivityResult, and selectedList = null!!", true);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_album_name) {
            // 点击相册名称，显示或隐藏选择相册页面
            toggleAlbumList();
        } else if (viewId == R.id.rl_bottom_status_bar) {
            // 返回选中的第一张图片
            if (selectedPhotoIds != null && selectedPhotoIds.size() > 0) {
                // An empty selection makes the bottom bar do nothing; otherwise only index 0 is
                // returned.
                returnPhotoResult(selectedPhotoIds, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudsetting_input_picture_browser_layout);
        setConfigChangedCallBack(configChangedCallback);
        setEMUI10StatusBarColor();
        initView();
        // Loading starts only after initView has created the views that the handler's result will
        // update.
        loadAlbums();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedPhotoIds.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // Back first closes an open album list and leaves the activity running; only when the list
        // is hidden does it finish. The method returns false on every path, after the superclass
        // has already seen the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (albumListView.getVisibility() == View.VISIBLE) {
                toggleAlbumList();
                return false;
            } else {
                finish();

            }
        }
        return false;
    }


    /**
     * 加载所有相册
     *
     */
    public final void loadAlbums() {
        setLoadingVisible(true);
        // Message code 53 must match the code AlbumMessageHandler checks; the task receives the
        // handler so it can post the album list back to the thread that owns it.
        Thread thread = new Thread(new AlbumLoadTask(53, this, handler));
        thread.start();
    }


    public final void toggleAlbumList() {
        if (!animating) {
            // A visible list is animated out and a hidden one in; the enter and exit listeners
            // handle what happens when each animation ends.
            animateAlbumList(albumListView.getVisibility() != View.VISIBLE);
        }
    }

    public final void updateAlbumSelection() {
        albumListView.setSelection(selectedAlbumPosition);
        albumListAdapter.setSelectedPosition(selectedAlbumPosition);
    }

    /**
     * The adapter is created once and then reused with the new album. Because it reads
     * currentAlbum's name, it requires currentAlbum to be non-null; both of its callers check this
     * first.
     */
    public final void refreshPhotoGrid() {
        if (pictureAdapter == null) {
            pictureAdapter = new PictureGridAdapter(this, currentAlbum, gridColumns);
        } else {
            pictureAdapter.setAlbum(currentAlbum);
            pictureAdapter.notifyDataSetChanged();
        }
        photoGridView.setAdapter(pictureAdapter);
        // Each album switch scrolls back to the top, and resets the blur offset to 0, so the blur
        // starts level with the grid.
        photoGridView.smoothScrollToPosition(0);
        photoGridView.setOnItemClickListener(photoGridClickListener);
        setAlbumTitle(currentAlbum.getAlbumName());
        blurView.setBlurView(photoGridView);
        blurView.updateBlurOffset(0);
        // A fresh scroll listener replaces the previous one on every refresh, so the grid's
        // scrolling keeps the blur offset at 0.
        photoGridView.setOnScrollListener(new AlbumScrollListener());
    }


    public final void setAlbumTitle(String albumTitle) {
        // A null or empty name keeps the previous title instead of blanking it.
        if (!TextUtils.isEmpty(albumTitle)) {
            albumNameText.setText(albumTitle);
        }
    }


    /**
     * The data view and the no-data view are always set to opposite states, so exactly one of them
     * shows.
     */
    public final void setDataVisible(boolean isVisible) {
        if (isVisible) {
            dataView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            dataView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public final void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void animateAlbumList(boolean show) {
        if (show) {
            Animation enter = AnimationUtils.loadAnimation(this, R.anim.cloudsetting_enter_animation);
            if (enter != null) {
                enter.setAnimationListener(new AlbumListEnterAnimationListener(this));
                albumListView.startAnimation(enter);
            }
        } else {
            Animation exit = AnimationUtils.loadAnimation(this, R.anim.cloudsetting_exit_animation);
            if (exit != null) {
                exit.setAnimationListener(new AlbumListExitAnimationListener(this));
                albumListView.startAnimation(exit);
            }
        }
    }


    public final void updateAlbumList(ArrayList<Album> albums) {
        this.albumListAdapter.setAlbums(albums);
        this.albumListAdapter.notifyDataSetChanged();
        this.blurView.updateBlurOffset(0);
    }


    public final void changeAlbum(Album album) {
        // A null album, or the same album object already shown, causes no grid rebuild; the check
        // compares references, not contents.
        if (album != null && currentAlbum != album) {
            currentAlbum = album;
            refreshPhotoGrid();
        }
    }

    public static void adjustLayoutForOrientation(LinearLayout noDataView, ImageView noDataImageView, Activity context) {
        if (noDataView == null || noDataImageView == null || context == null) {
            return;
        }
        // In portrait the empty-state image is pushed down by 23% of the content height. For
        // example, with 2340 px of screen height and 219 px returned for 73 dip, the content
        // height is 2121 and the top margin is (int) 487.83 = 487. In landscape, the image is
        // simply centred with no margins.
        if (BaseUtil.isScreenOriatationPortrait(context)) {
            noDataView.setGravity(Gravity.CENTER_HORIZONTAL);
            setViewMargins(noDataImageView, 0, (int) (getContentHeight(context) * 0.23), 0, 0);
        } else {
            noDataView.setGravity(Gravity.CENTER);
            setViewMargins(noDataImageView, 0, 0, 0, 0);
        }
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params have no margins are left as they are; requestLayout is needed
        // so the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static int getContentHeight(Activity context) {
        DisplayMetrics display = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(display);
        int screenHeight = display.heightPixels;
        // Content height is the full display height minus 73 dip, converted to pixels by
        // BaseUtil.dip2px.
        return screenHeight - BaseUtil.dip2px(context, 73.0f);
    }

    public void onAlbumSelected(Album album) {
        // A pending switch is used up by one call. In that case the grid is refreshed with the
        // album already in currentAlbum, and the passed album is not stored. Without a pending
        // switch, the passed album goes through changeAlbum.
        if (pendingAlbumSwitch) {
            pendingAlbumSwitch = false;
            if (currentAlbum != null && currentAlbum != album) {
                refreshPhotoGrid();
            }
        } else {
            changeAlbum(album);
        }
    }

    public final void returnPhotoResult(ArrayList<Integer> photoList, int position) {
        // The position must be below the list size; an out-of-range position logs and finishes
        // without calling setResult.
        if (position >= photoList.size()) {
            LogX.e(ChoosePicAlbumActivity.class.getSimpleName(), "crash position = " + position + "photoList.size() = " + photoList.size(), true);
            finish();
            return;
        }
        Intent intent = new Intent();
        int photoId = photoList.get(position);
        // The result carries a single Uri built from the photo id by PhotoUriHelper, set as the
        // intent data with RESULT_OK.
        Uri photoInfo = PhotoUriHelper.getPhotoUri(photoId);
        LogX.i(ChoosePicAlbumActivity.class.getSimpleName(), ":onItemClick photoId =" + photoId, true);
        intent.setData(photoInfo);
        setResult(RESULT_OK, intent);
        finish();

    }

    private class AlbumScrollListener implements AbsListView.OnScrollListener {
        public AlbumScrollListener() {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (blurView != null) {
                // Ordinary scrolling always resets the blur offset to 0; only over-scrolling below
                // passes a non-zero offset.
                blurView.updateBlurOffset(0);
            }
        }
    }

    private class AlbumOverScrollListener implements OnOverScrollListener {
        public AlbumOverScrollListener() {
        }

        @Override
        public void onOverScroll(int scrollX, int scrollY) {
            if (blurView != null) {
                // The vertical over-scroll distance becomes the blur offset, so the blurred layer
                // follows the list past its edges.
                blurView.updateBlurOffset(scrollY);
            }
        }
    }

    /**
     * The handler is static and holds the activity only through a WeakReference, so a queued
     * message cannot keep a destroyed activity alive.
     */
    private static class AlbumMessageHandler extends Handler {
        public WeakReference<ChoosePicAlbumActivity> activityRef;

        public AlbumMessageHandler(ChoosePicAlbumActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ChoosePicAlbumActivity activity = activityRef.get();
            // Results that arrive after the activity has been collected or has started finishing
            // are dropped, so no views of a dead screen get touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == 53) {
                Bundle msgData = msg.getData();
                if (msgData != null) {
                    // The album list is read from the message bundle under "bundleKeyAlbumList".
                    // Messages with a code other than 53, or with no bundle, leave the loading
                    // indicator as it was.
                    ArrayList<Album> albumList = msgData.getParcelableArrayList("bundleKeyAlbumList");
                    if (albumList != null && albumList.size() > 0) {
                        activity.setLoadingVisible(false);
                        activity.setDataVisible(true);
                        activity.updateAlbumList(albumList);
                        // The first album in the list is the one shown initially.
                        activity.onAlbumSelected(albumList.get(0));
                    } else {
                        activity.setLoadingVisible(false);
                        activity.setDataVisible(false);
                    }
                }

            }
        }

    }

}
