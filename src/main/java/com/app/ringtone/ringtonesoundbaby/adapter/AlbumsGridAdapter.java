/*
 * Fills a grid of category cells, each with a title and an asset thumbnail. getView inflates a
 * cell only when no recycled view is passed in, sizes it from the width AlbumsFragment publishes,
 * and keeps its child views in a ViewHolder stored as the view's tag. The title comes from the
 * adapter's list, while the thumbnail file name comes from CategoryManager's category at the same
 * position, so both lists must stay in the same order and length.
 */
package com.app.ringtone.ringtonesoundbaby.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ringtone.ringtonesoundbaby.AlbumsFragment;
import com.app.ringtone.ringtonesoundbaby.CategoryManager;
import com.app.ringtone.ringtonesoundbaby.R;
import com.app.ringtone.ringtonesoundbaby.utils.MyAllContents;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AlbumsGridAdapter extends ArrayAdapter<MyAllContents.MyItems> {
    private final Context mContext;
    public List<MyAllContents.MyItems> mDataCategory;
    private final int layoutResourceId;

    public AlbumsGridAdapter(Context context, int layoutResourceId, List<MyAllContents.MyItems> data) {
        super(context, layoutResourceId, data);
        this.mDataCategory = data;
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // The cast requires the adapter to be built with an Activity context; any other
            // Context throws ClassCastException here.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            int thumbsWidth = AlbumsFragment.thumbsWidth;
            // Cells are 1.25 times as tall as they are wide, so a width of 200 gives a height of
            // 250, and the int cast drops any fraction.
            int thumbsHeight = (int) (thumbsWidth * 1.25);

            row.setLayoutParams(new ViewGroup.LayoutParams(thumbsWidth, thumbsHeight));

            holder = new ViewHolder();
            holder.imageView = row.findViewById(R.id.imageview);
            holder.lockImageView = row.findViewById(R.id.lockImageView);
            holder.titleTextView = row.findViewById(R.id.title_text_view);

            row.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookups run only once
            // for each inflated row.
            holder = (ViewHolder) row.getTag();
        }

        String name = mDataCategory.get(position).toString();

        String resFileName = CategoryManager.getSharedInstance().categories.get(position).name;

        // Thumbnail asset name is the category name in lower case without spaces
        String imagePath = "thumbs/" + resFileName.toLowerCase().replace(" ", "") + ".png";
        try {
            InputStream inputStream = mContext.getAssets().open(imagePath);
            Drawable d = Drawable.createFromStream(inputStream, null);
            holder.imageView.setImageDrawable(d);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.titleTextView.setText(name);

        return row;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView titleTextView;
        ImageView lockImageView;
    }
}
