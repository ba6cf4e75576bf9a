/*
 * Row holder that keeps the ViewBinding, so adapters reach the row's views through it.
 */
package com.hihonor.wallet.business.loan.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseBindingViewHolder<VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root){

    }
