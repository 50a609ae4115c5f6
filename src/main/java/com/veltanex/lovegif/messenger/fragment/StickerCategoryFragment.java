/*
 * Shows a three-column grid of the stickers in the third entry of the category and count resource
 * arrays, with a banner ad, and opens a full-screen viewer for the tapped sticker. onCreate
 * selects the category and count, onCreateView finds the grid and starts the banner, and
 * onViewCreated builds the adapter sized to a third of the screen width. A tap passes the
 * position, the category name and its sticker count to MessengerFullImageViewFragmentActivity.
 */
package com.veltanex.lovegif.messenger.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.adapter.StickerGridAdapter;
import com.veltanex.lovegif.messenger.quotes.DisplayUtils;

public class StickerCategoryFragment extends Fragment implements AdapterView.OnItemClickListener
{

    private static StickerCategoryFragment instance;

    private GridView stickersGrid;

    private String category;

    private int stickerCount;

    private SharedPreferences preferences;

    private String categories [];

    private int stickerCounts [];

    private AdView adView;

    public StickerCategoryFragment() {
        // Required empty public constructor

    }

    public static StickerCategoryFragment newInstance() {

        // Each call overwrites the static field with the newest fragment; the arguments bundle is
        // empty.
        instance = new StickerCategoryFragment();

        Bundle args = new Bundle();
        instance.setArguments(args);

        return instance;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field must not keep a destroyed fragment, its views and its activity.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        categories = getResources().getStringArray( R.array.stickers_categories );

        // Index 2 is the third category; the counts array must use the same order and have at
        // least three entries, or this throws ArrayIndexOutOfBoundsException.
        category = categories[2];

        stickerCounts = getResources().getIntArray(R.array.num_of_stickers);

        stickerCount = stickerCounts[2];

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.love_fragment_all, container, false);
        stickersGrid =(GridView) view.findViewById(R.id.stickers_grid);
        adView = (AdView) view.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int widthPx = DisplayUtils.getScreenWidth(getActivity());
        // Cell width is screen width divided by three with integer division, e.g. 720 px gives 240
        // px per column.
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity(), widthPx / 3, category, stickerCount);

        stickersGrid.setAdapter(adapter);

        stickersGrid.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent is built from the activity's base context but started through the activity
        // itself.
        Intent imageIntent = new Intent(getActivity().getBaseContext(),
                MessengerFullImageViewFragmentActivity.class);

        imageIntent.putExtra("position", position);
        // These read index 2 straight from the arrays, giving the same values held in category and
        // stickerCount.
        imageIntent.putExtra("item", categories[2]);
        imageIntent.putExtra("nostickers", stickerCounts[2]);
        getActivity().startActivity(imageIntent);
    }
}
