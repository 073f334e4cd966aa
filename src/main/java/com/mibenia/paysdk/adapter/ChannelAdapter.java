/*
 * Feeds PayChannelBean entries to an Android list, drawing each as an ItemView with the channel
 * name, an icon loaded by name and an optional corner badge. setChannels replaces the list and
 * triggers a redraw, and with no list set the count is 0.
 */
package com.mibenia.paysdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibenia.paysdk.bean.PayChannelBean;
import com.mibenia.paysdk.constant.PayChannels;
import com.mibenia.paysdk.util2.DrawableUtil;
import com.mibenia.paysdk.view.ItemView;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {

    private Context context;
    private ArrayList channels;

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    public void setChannels(ArrayList channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getChannel(i);
    }

    /**
     * No bounds or null check; callers must pass a position below getCount.
     */
    public PayChannelBean getChannel(int i) {
        return (PayChannelBean) channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // New rows store their child views in a ViewHolder tag so recycled rows skip the lookups.
        if (view == null) {
            view = new ItemView(context);

            viewHolder = new ViewHolder();
            viewHolder.nameView = ((ItemView) view).getTitleView();
            viewHolder.iconView = ((ItemView) view).getIcon();
            viewHolder.tagView = ((ItemView) view).getCornerIcon();
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        PayChannelBean channel = (PayChannelBean) channels.get(i);

        viewHolder.nameView.setText(channel.name);

        Bitmap icon = DrawableUtil.loadBitmap(context, channel.iconName);
        viewHolder.iconView.setImageBitmap(icon);

        // Flag 1 selects BADGE_ICONS[0] and flag 2 BADGE_ICONS[1]. Any other flag sets GONE, which
        // also clears a badge a recycled row kept from an earlier channel.
        switch (channel.flag) {
            case 1:
            case 2:
                String badgeIcon = PayChannels.BADGE_ICONS[channel.flag - 1];
                viewHolder.tagView.setVisibility(View.VISIBLE);
                Bitmap tag = DrawableUtil.loadBitmap(context, badgeIcon);
                viewHolder.tagView.setImageBitmap(tag);
                break;
            default:
                viewHolder.tagView.setVisibility(View.GONE);
                break;
        }

        return view;
    }

    private static class ViewHolder {
        TextView nameView;
        ImageView iconView;
        ImageView tagView;
    }
}
