/*
 * Creates the title bar's dropdown menu: a modal list popup anchored to the title bar, aligned to
 * its end and filled from activity.menuList. Selecting any row closes the popup and opens the
 * close-wallet dialog.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.ixdario.fido.asmapi.PopupWidthHelper
import com.hihonor.uikit.hwspinner.widget.HwListPopupWindow
import com.hihonor.wallet.business.loan.R

internal class PopupWindowProvider(
    private val activity: LoanHomeActivity,
) : () -> HwListPopupWindow {
    override fun invoke(): HwListPopupWindow {
        val list =
            ArrayAdapter<String>(
                activity,
                R.layout.simple_list_item_1,
                activity.menuList,
            )
        val popup =
            HwListPopupWindow(activity).also {
                it.setAdapter(list)
                it.setDropDownGravity(Gravity.END)
                // PopupWidthHelper measures the width from the menu strings themselves, while the
                // height wraps to the rows.
                it.setWidth(
                    PopupWidthHelper.measureWidth(
                        activity,
                        activity.menuList,
                    ),
                )
                it.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setModal(true)
                it.setAnchorView(activity.titleBar)
                it.setOnItemClickListener { parent, view, position, id ->
                    onPopupItemClick(it, activity, parent, view, position, id)
                }
            }
        return popup
    }

    companion object {
        private fun onPopupItemClick(
            popup: HwListPopupWindow,
            activity: LoanHomeActivity,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            // Position and id are ignored, so every row leads to the close-wallet dialog; the
            // popup is dismissed first so it does not stay open behind the dialog.
            if (popup.isShowing) {
                popup.dismiss()
            }
            activity.showCloseWalletDialog()
        }
    }
}
