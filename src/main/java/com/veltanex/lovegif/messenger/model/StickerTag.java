/*
 * Holds a sticker's caption, image view and drawable resource id for use as a grid cell's tag;
 * equals keeps Object's identity comparison.
 */
package com.veltanex.lovegif.messenger.model;

import android.widget.ImageView;

public class StickerTag
{
    public String caption;
    public ImageView imageView;
    public int resourceId;


    public void setCaption(String caption) {
        this.caption = caption;
    }


    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }


    public int getResourceId() {
        return this.resourceId;
    }


    public void setResourceId(int i) {
        this.resourceId = i;
    }

}
