/*
 * Holder that carries only a reference to its adapter, which stays null until setAdapter is
 * called.
 */
package com.belbezo.zumaz.module.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VideoViewHolder extends RecyclerView.ViewHolder{
    RecyclerView.Adapter adapter;
    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
    }
    
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
