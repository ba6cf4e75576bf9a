package com.hihonor.mh.arch.core.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

public class BindingHolder<V : ViewBinding> protected constructor() : RecyclerView.ViewHolder(null) {

    /**
     * Must be assigned before first access, or lateinit throws.
     */
    public lateinit var binding: V
}
