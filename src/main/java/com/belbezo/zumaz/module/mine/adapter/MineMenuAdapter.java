/*
 * Binds each MineMenuItem into an item_mine_menu row, with its icon resource in iv_menu_icon and
 * its title in tv_menu_title.
 */
package com.belbezo.zumaz.module.mine.adapter;

import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.mine.MineMenuItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The mine tab's menu grid: icon and title of each item.
 */
public class MineMenuAdapter extends BaseQuickAdapter<MineMenuItem, BaseViewHolder> {

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuItem item) {
        // setImageResource returns the same holder, so the title is set by chaining; getIcon must
        // be a valid drawable resource id.
        helper.setImageResource(R.id.iv_menu_icon, item.getIcon())
                .setText(R.id.tv_menu_title, item.getTitle());
    }
}
