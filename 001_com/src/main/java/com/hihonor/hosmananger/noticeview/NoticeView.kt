/*
 * Shows a status panel with an optional icon, message, up to two buttons and a progress bar, all
 * chosen by an integer state. Setting state looks up a RequestState, first in the instance's
 * overrides and then in a table shared by all instances. It then posts setVisibility, which
 * applies that config to the children, or hides the panel when the state has no config. The button
 * column count follows device type and orientation. It is recomputed on each apply and on
 * configuration changes. Taps are turned into a button index and passed to clickListener.
 */
package com.hihonor.hosmananger.noticeview

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.widgetx.button.ButtonContainer
import com.hihonor.servicecore.utils.extension.getScreenOrientation
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import almeza.DeviceTypeHelper
import almeza.ItemClickListener
import almeza.HosLogger
import almeza.RequestState
import almeza.TaskCallback

class NoticeView : FrameLayout , OnClickListener {

    /**
     * Inflating with attachToRoot true returns this view itself, so binding is this NoticeView and
     * child lookups search its inflated layout.
     */
    var binding : View? = null
    /**
     * Assigned once in initViews. Each one stays null if the layout lacks that id, and every later
     * use is null-safe.
     */
    var errorButton : HwButton? = null
    private var natureButton : HwButton? = null
    private var buttonContainer : ButtonContainer? = null
    private var textView : HwTextView? = null
    private var imageView : HwImageView? = null

    // 8 has no config, so the view starts hidden
    var state = 8
        set(value) {
            HosLogger.instance.logInfo("NoticeView state changed from $field to ${value}")
            // The listener runs only on a real change, but the lookup and post below run on every
            // assignment. Setting 2 twice notifies once but applies the config twice.
            if (field != value) {
                field = value
                stateChangeListener?.execute()
            }
            // A state found in neither map, such as 3 or 8, yields null, which hides the whole
            // view.
            val stateOverride = stateOverrides[field] ?: stateConfigs[field]
            // post defers the update to the UI thread. The RequestState is the one looked up here,
            // but the progress bar check reads state when the posted code runs.
            post { setVisibility(this, stateOverride) }
        }

    var clickListener : ItemClickListener? = null
    var stateChangeListener : TaskCallback? = null

    /**
     * Per-instance entries win over stateConfigs for the same state key.
     */
    private var stateOverrides : HashMap<Int, RequestState> = HashMap()

    companion object {
        // Shared by every NoticeView. As setVisibility reads it, totalCount holds a drawable id,
        // startIndex a string id, params[0] and params[1] the labels of errorButton and
        // natureButton, and status a text color.
        private val stateConfigs = HashMap<Int, RequestState>()

        init {
            // State 2 shows an icon, a message and errorButton only; params[1] is unset, so
            // natureButton is hidden.
            stateConfigs[2] = RequestState().apply {
                this.totalCount = R.drawable.hos_ic_wlan
                this.startIndex = R.string.common_network_disconnected
                this.params[0] = R.string.common_set_network
            }
            stateConfigs[6] = RequestState().apply {
                this.totalCount = R.drawable.hos_ic_wlan
                this.startIndex = R.string.common_network_disconnected
            }
            stateConfigs[4] = RequestState().apply {
                this.totalCount = R.drawable.hos_ic_wlan
                this.startIndex = R.string.common_server_disconnected
            }
            stateConfigs[5] = RequestState().apply {
                this.totalCount = R.drawable.hos_ic_empty_data_hos
                this.startIndex = R.string.common_empty_data_error_text
            }
            // State 1 has text only: no icon and no button labels. The progress bar is added
            // because state is 1.
            stateConfigs[1] = RequestState().apply {
                this.startIndex = R.string.common_loading
            }
        }

        private fun setVisibility(view : NoticeView, requestState : RequestState?) {
            val visibility = with(requestState) {
                // A null config returns GONE early and leaves the children as they were last set.
                if (this == null) {
                    HosLogger.instance.logInfo("NoticeView visibility changed to GONE")
                    return@with View.GONE
                } else {
                    HosLogger.instance.logInfo("NoticeView visibility changed to VISIBLE")
                }
                view.updateButtonColumn()
                // An id of 0 means the config has no message, so the text child is hidden.
                if (this.startIndex > 0) {
                    view.textView?.text = view.resources.getText(this.startIndex)
                    view.textView?.visibility = View.VISIBLE
                } else view.textView?.visibility = View.GONE
                // A null or zero status keeps the current text color; none of the shared configs
                // set it.
                this.status?.let {
                    if (it != 0) view.textView?.setTextColor(it)
                }
                // With no labels the whole button row is hidden. Otherwise each button shows only
                // when its label id is non-null and nonzero.
                if (this.params.isEmpty()) view.buttonContainer?.visibility = View.GONE
                else {
                    this.params[0]?.takeIf { it != 0 }?.let {
                        view.errorButton?.text = view.resources.getText(it)
                        view.errorButton?.visibility = View.VISIBLE
                    } ?: run  {
                        view.errorButton?.visibility = View.GONE
                    }
                    this.params[1]?.takeIf { it != 0 }?.let {
                        view.natureButton?.text = view.resources.getText(it)
                        view.natureButton?.visibility = View.VISIBLE
                    } ?: run {
                        view.natureButton?.visibility = View.GONE
                    }
                    view.buttonContainer?.visibility = View.VISIBLE
                }
                if (this.totalCount > 0) {
                    view.imageView?.let {
                        it.setImageResource(this.totalCount)
                        it.visibility = View.VISIBLE
                    } ?: run {
                        view.imageView?.visibility = View.GONE
                    }
                } else view.imageView?.visibility = View.GONE
                val progressBar = view.binding?.findViewById<HwProgressBar>(R.id.progressBar)
                // The progress bar appears only in state 1, judged by the state at the time this
                // runs.
                progressBar?.visibility = if (view.state == 1) View.VISIBLE else View.GONE
                View.VISIBLE
            }
            view.visibility = visibility
        }
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }
    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs) {
        initViews(context)
    }
    constructor(context: Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Picks 3 columns on horizontal fold devices, 3 on portrait tablets, 4 on other tablets and 2
     * elsewhere.
     */
    private fun updateButtonColumn() {
        val orientation = context.getScreenOrientation()
        val deviceTypeHelper = DeviceTypeHelper
        with(buttonContainer) {
            if (this != null) {
                val col = when {
                    // The fold check comes first, so a device that also counts as a tablet still
                    // gets 3.
                    deviceTypeHelper.isHorizontalFoldDevice() -> 3
                    deviceTypeHelper.isTablet() -> {
                        when(orientation) {
                            Configuration.ORIENTATION_PORTRAIT -> 3
                            else -> 4
                        }
                    }
                    else -> 2
                }
                setButtonColumn(col)
            }
        }
    }

    private fun initViews(context : Context) {


        HosLogger.instance.logInfo("init inflate")
        binding = LayoutInflater.from(context).inflate(R.layout.hos_widget_notice_view, this, true)

        errorButton = binding?.findViewById(R.id.errorButton)
        natureButton = binding?.findViewById(R.id.natureButton)
        buttonContainer = binding?.findViewById(R.id.buttonContainer)
        textView = binding?.findViewById(R.id.textView)
        imageView = binding?.findViewById(R.id.imageView)

        errorButton?.setOnClickListener(this)
        natureButton?.setOnClickListener(this)
        // The frame itself is clickable, so taps outside the two buttons reach onClick with index
        // -1.
        setOnClickListener(this)
        // This is View's own setVisibility, not the companion helper. The panel stays hidden until
        // a state with a config is set.
        setVisibility(View.GONE)
    }

    override fun onClick(v: View) {
        // Clicks are ignored while loading (1) or hidden (8)
        val index = when(state) {
            1 -> return
            8 -> return
            else -> {
                // errorButton maps to 0 and natureButton to 1, matching params[0] and params[1] in
                // the configs.
                when(v) {
                    errorButton -> 0
                    natureButton -> 1
                    else -> -1
                }
            }
        }
        this.clickListener?.onItemClicked(v, index)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // Rotation or folding changes the column rule, so the count is recomputed before the
        // framework handles the change.
        updateButtonColumn()
        super.onConfigurationChanged(newConfig)
    }

}
