/*
 * Binds home content rows: an attached ad overrides title and image, and rows with a video show a
 * list-mode player while others hide it.
 */
package com.cyvimex.youtianjuminwang.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.youtianjuminwang.R;
import com.cyvimex.youtianjuminwang.bean.AdvBean;
import com.cyvimex.youtianjuminwang.bean.BootBean;
import com.cyvimex.youtianjuminwang.utils.BaseUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class IndexchildAdapter extends BaseQuickAdapter<BootBean.ContentBean, BaseViewHolder> {
    public IndexchildAdapter() {
        super(R.layout.item_index_child);
    }

    /** Rows of every pool look alike. */
    public void setPool_status(String pool_status) {
    }

    @Override
    protected void convert(BaseViewHolder helper, BootBean.ContentBean item) {
        AdvBean.Adbean ad = item.getAdvbean();
        // The same title also labels the player.
        String title = ad != null ? ad.getTitle() : item.getTitle();
        ((TextView) helper.getView(R.id.title)).setText(title);
        // When an ad is present its image is used even if null; there is no fallback to the item's
        // image.
        Glide.with(helper.itemView.getContext()).load(ad != null ? ad.getImage() : item.getImage())
                .into((ImageView) helper.getView(R.id.image));
        JCVideoPlayerStandard player = helper.getView(R.id.video);
        // Every row sets both visibility and tag because views are recycled from other rows.
        boolean video = !BaseUtil.isEmpty(item.getVideo());
        player.setVisibility(video ? View.VISIBLE : View.GONE);
        // Example: a video row at layout position 3, which counts any header, gets tag "video_3".
        helper.itemView.setTag(video ? "video_" + helper.getLayoutPosition() : null);
        if (video) {
            player.setUp(item.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_LIST, title);
        }
    }
}
