/*
 * Renders a grid of square sticker cells whose drawables are looked up by name at bind time.
 * Position p maps to the drawable named stickerPrefix followed by p + 1. Each bind stores that
 * name and its resource id in the cell's StickerTag, which click handlers read back from the
 * view's tag. Glide then loads the image into the cell.
 */
package com.veltanex.lovegif.messenger.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.model.StickerTag;

public class StickerGridAdapter extends BaseAdapter {
    private Context context;
    int itemHeight;
    int itemWidth;
    private String stickerPrefix;
    private int stickerCount;

    public StickerGridAdapter(Context context, int itemWidth, String name, int count) {
        // The context must be an Activity: this cast throws ClassCastException otherwise, and
        // getView inflates through the Activity's layout inflater.
        this.context = (Activity) context;
        this.itemWidth = itemWidth;
        // Height equals width, so every cell is square.
        itemHeight = itemWidth;
        stickerPrefix = name;
        stickerCount = count;
    }

    public int getCount() {
        return stickerCount;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        StickerTag tag;
        if (convertView == null) {
            convertView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.item_grid_stickers, null);
            ((RelativeLayout) convertView.findViewById(R.id.sticker_row)).setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
            tag = new StickerTag();
            tag.imageView = (ImageView) convertView.findViewById(R.id.img);
            tag.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Animation fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.apearing_animation);
            tag.imageView.setAnimation(fadeInAnimation);
            // This fade-in runs only when a cell is first inflated. Every bind, fresh or recycled,
            // also gets Glide's transition below.
            tag.imageView.startAnimation(fadeInAnimation);
            convertView.setTag(tag);
        } else {
            tag = (StickerTag) convertView.getTag();
        }
        // Worked example: with prefix "abc", position 0 gives "abc1" and position 11 gives
        // "abc12". Positions run from 0 to stickerCount - 1, so the last name ends in
        // stickerCount.
        String stickerCaption = stickerPrefix + (position + 1);
        tag.setCaption(stickerCaption);
        // getIdentifier returns 0 when no drawable has this name in the app's package.
        int resId = context.getResources().getIdentifier(stickerCaption, "drawable", this.context.getPackageName());
        tag.setResourceId(resId);
        Glide.with(this.context).load(resId).fitCenter().transition(GenericTransitionOptions.with(R.anim.apearing_animation)).into(tag.imageView);
        return convertView;
    }
}
