/*
 * Holds one RecyclerView row; the row's root view must be a LeftSlideView, which is exposed
 * through the view field.
 */
package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AuthManagerPhoneViewHolder extends RecyclerView.ViewHolder {
    public LeftSlideView view;

    public AuthManagerPhoneViewHolder(@NonNull View itemView) {
        super(itemView);
        view = (LeftSlideView)itemView;
    }
}
