/*
 * Binds each home channel into item_home_channel, with the name as text and the icon loaded by
 * Glide into the image view.
 */
package com.cyvimex.youtianjuminwang.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.youtianjuminwang.R;
import com.cyvimex.youtianjuminwang.bean.Mods;

public class HomeChannelAdapter extends BaseQuickAdapter<Mods, BaseViewHolder> {
    public HomeChannelAdapter() {
        super(R.layout.item_home_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, Mods item) {
        ((TextView) helper.getView(R.id.name)).setText(item.getName());
        // Glide replaces any earlier request on a recycled view, so no stale icon loads into it.
        Glide.with(helper.itemView.getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.icon));
    }
}
