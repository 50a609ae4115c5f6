/*
 * Shows a three-column grid of the stickers in the second entry of the category and count resource
 * arrays, with a banner ad, and opens a full-screen viewer for the tapped sticker. onCreate
 * selects the category and count and creates an interstitial with the configured unit id.
 * onCreateView finds the grid, starts the banner and requests the interstitial, and onViewCreated
 * builds the adapter. A tap sends the position, category name and sticker count to
 * MessengerFullImageViewFragmentActivity.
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
import com.google.android.gms.ads.InterstitialAd;
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.adapter.StickerGridAdapter;
import com.veltanex.lovegif.messenger.quotes.DisplayUtils;

public class StickerInterstitialFragment extends Fragment implements AdapterView.OnItemClickListener
{

    private static StickerInterstitialFragment instance;

    private GridView stickersGrid;

    private String category;

    private int stickerCount;

    private SharedPreferences preferences;

    private String categories [];

    private int stickerCounts [];

    private InterstitialAd interstitialAd;

    private AdView adView;

    public StickerInterstitialFragment() {
        // Required empty public constructor

    }

    public static StickerInterstitialFragment newInstance() {

        // Each call overwrites the static field with the newest fragment; the arguments bundle is
        // empty.
        instance = new StickerInterstitialFragment();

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

        // Index 1 is the second category; both arrays must share order and hold at least two
        // entries, or this throws ArrayIndexOutOfBoundsException.
        category = categories[1];

        stickerCounts = getResources().getIntArray(R.array.num_of_stickers);

        stickerCount = stickerCounts[1];

        // Created here in onCreate so it already exists when onCreateView calls
        // loadInterstitialAd.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.love_fragment_all, container, false);
        stickersGrid =(GridView) view.findViewById(R.id.stickers_grid);
        adView = (AdView) view.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Runs on every view creation, so each return to this fragment sends a new interstitial
        // request.
        loadInterstitialAd();
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        int widthPx = DisplayUtils.getScreenWidth(getActivity());
        // Each of three columns gets a third of the screen width, rounded down, e.g. 1440 px gives
        // 480 px.
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity(), widthPx / 3, category, stickerCount);

        stickersGrid.setAdapter(adapter);

        stickersGrid.setOnItemClickListener(this);


    }

    /**
     * Requests an interstitial; it depends on onCreate having created interstitialAd, so calling
     * it earlier throws NullPointerException.
     */
    public void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent imageIntent = new Intent(getActivity().getBaseContext(),
                MessengerFullImageViewFragmentActivity.class);

        imageIntent.putExtra("position", position);
        // Index 1 matches the category chosen in onCreate, so the viewer receives the same
        // category and count as the grid.
        imageIntent.putExtra("item", categories[1]);
        imageIntent.putExtra("nostickers", stickerCounts[1]);
        getActivity().startActivity(imageIntent);
    }

}
