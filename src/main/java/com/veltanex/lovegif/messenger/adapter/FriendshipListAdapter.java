/*
 * Supplies one row per entry of names to a list view; each row is the friendship_listitem_row
 * layout with its TextView set to that name. Rows are recycled through a ViewHolder stored as the
 * row's tag, so findViewById runs once per inflated row rather than on every bind.
 */
package com.veltanex.lovegif.messenger.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltanex.lovegif.messenger.R;

public class FriendshipListAdapter extends BaseAdapter {
    Activity activity;
    String[] details;
    String[] names;

    private class ViewHolder {
        TextView label;

        private ViewHolder() {
        }
    }

    public FriendshipListAdapter(Activity activity, String[] names, String[] details) {
        this.activity = activity;
        this.names = names;
        this.details = details;
    }

    public int getCount() {
        // The row count comes from names only, and a null names array throws here.
        return this.names.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        LayoutInflater inflater = this.activity.getLayoutInflater();
        if (convertView != null) {
            // A recycled row already carries the ViewHolder that was attached when it was inflated
            // below.
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.friendship_listitem_row, null);
            mHolder = new ViewHolder();
            mHolder.label = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(mHolder);
        }
        mHolder.label.setText(this.names[position]);
        mHolder.label.setTag(this.names[position]);
        return convertView;
    }
}
