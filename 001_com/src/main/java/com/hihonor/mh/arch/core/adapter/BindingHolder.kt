package com.hihonor.mh.arch.core.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

public class BindingHolder<V : ViewBinding> protected constructor(binding: V) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The binding whose root is this holder's item view.
     */
    public var binding: V = binding
}
