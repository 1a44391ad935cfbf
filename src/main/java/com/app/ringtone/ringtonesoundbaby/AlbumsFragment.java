/*
 * Shows the album grid: the fragment builds its view once and keeps it, choosing a column count
 * and thumbnail width from the screen and window mode. When an item is tapped, the tapped position
 * becomes the current category in CategoryManager, RingtonesManager is re-initialised, and
 * MainActivity is started with the same position. numberOfColumns and thumbsWidth are public
 * static fields, so whichever fragment ran the calculation last sets them for every reader.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.app.ringtone.ringtonesoundbaby.adapter.AlbumsGridAdapter;
import com.app.ringtone.ringtonesoundbaby.utils.MyAllContents;
import com.app.ringtone.ringtonesoundbaby.utils.MyTools;

public class AlbumsFragment extends Fragment {

    private View rootView = null;
    private GridView mGridView;

    public static int numberOfColumns;
    public static int thumbsWidth;

    public AlbumsGridAdapter mGridAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view is reused when the fragment's view is created again, unless the adapter
        // reports no items, in which case everything is rebuilt. On the first call rootView is
        // null, so the build always runs once.
        if (rootView == null || (mGridAdapter != null && mGridAdapter.getCount() <= 0)) {
            rootView = inflater.inflate(R.layout.fragment_albums, container, false);

            mGridView = rootView.findViewById(R.id.gridView);

            // This must run before setNumColumns, because it is what fills numberOfColumns and
            // thumbsWidth.
            calculate_NumberOfColumns_and_ThumbsWidth();
            mGridView.setNumColumns(numberOfColumns);

            mGridAdapter = new AlbumsGridAdapter(getActivity(), R.layout.album_grid_item, MyAllContents.ITEMS);

            mGridView.setAdapter(mGridAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The category must be selected and the ringtone list reset before
                    // MainActivity starts. The position is also passed as the MyConstants.POSITION
                    // extra.
                    CategoryManager.getSharedInstance().restartWithCategory(position);
                    RingtonesManager.getInstance().init();
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra(MyConstants.POSITION, position);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                }
            });
        }

        return rootView;
    }

    // Works out the grid column count and the width of each thumbnail
    private void calculate_NumberOfColumns_and_ThumbsWidth() {
        DisplayMetrics dm = MyApplication.getInstance().getResources().getDisplayMetrics();

        float screenWidthPx = dm.widthPixels;

        MyTools.isTablet(MyApplication.getInstance());
        boolean isPortrait = MyTools.isPortrait(MyApplication.getInstance());

        // Multi-window mode forces two columns even in landscape; otherwise portrait gives 2 and
        // landscape gives 4.
        if (isInMultiWindowMode()) {
            numberOfColumns = 2;
        } else if (isPortrait) {
            numberOfColumns = 2;
        } else {
            numberOfColumns = 4;
        }

        int paddingPx = (int) (5 * dm.density);    // Divider stroke width 5dp

        // Example: 1080 px wide, density 3, portrait gives 2 columns and a padding of 15 px, so
        // the width is 1080 / 2 - 15 = 525 px.
        thumbsWidth = (int) (screenWidthPx / numberOfColumns) - paddingPx;
    }

    private boolean isInMultiWindowMode() {
        // Activity.isInMultiWindowMode exists only from API 24, so older devices count as full
        // screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }

        return getHostActivity().isInMultiWindowMode();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity is found. It returns
     * null when the fragment has no context or the chain ends without an Activity.
     */
    protected Activity getHostActivity() {
        Activity activity = null;
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        return activity;
    }

}
