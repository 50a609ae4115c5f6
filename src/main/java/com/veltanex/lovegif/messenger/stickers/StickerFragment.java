/*
 * Shows one category of stickers in a three-column grid with a banner ad, and opens a preview
 * dialog when a cell is tapped. onCreate takes the category name and sticker count at index 1 of
 * two resource arrays, onCreateView inflates the grid and banner, and onViewCreated builds the
 * adapter from those values. A tap loads the sticker into the dialog with Glide and adds a second
 * banner. Its share button copies the sticker to a fixed file on external storage and offers it
 * through a FileProvider URI. A static field keeps the latest instance made by newInstance.
 */
package com.veltanex.lovegif.messenger.stickers;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.veltanex.lovegif.messenger.InterstitialHelper;
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.adapter.StickerGridAdapter;
import com.veltanex.lovegif.messenger.model.StickerTag;
import com.veltanex.lovegif.messenger.quotes.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements the item-click listener itself, so grid taps arrive in onItemClick.
 */
public class StickerFragment extends Fragment implements android.widget.AdapterView.OnItemClickListener {

    /**
     * Starts as the layout's banner but is replaced by the dialog's banner on every tap.
     */
    private AdView adView;
    /**
     * Set by newInstance and cleared in onDestroy only while it still points to the fragment being
     * destroyed.
     */
    private static StickerFragment instance = null;
    /**
     * Read from resources in onCreate as a parallel array to stickerCounts. Both arrays need at
     * least two items, or reading index 1 throws.
     */
    private String[] categories;
    private String categoryName;
    private int[] stickerCounts;
    private int stickerCount;
    private SharedPreferences preferences;
    private GridView stickersGrid;
    private InterstitialAd interstitialAd;
    Animation blinkAnimation;

    /**
     * Fragments are re-created by the framework through this public no-argument constructor, so it
     * must stay.
     */
    public StickerFragment() {
    }

    /**
     * Attaches an empty argument Bundle and replaces whatever instance the static field held
     * before.
     */
    public static StickerFragment newInstance() {
        instance = new StickerFragment();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        this.categories = this.getResources().getStringArray(R.array.emoji_stickers_categories);
        // Always uses the second category; the first is never chosen here.
        this.categoryName = this.categories[1];
        this.stickerCounts = this.getResources().getIntArray(R.array.emoji_num_of_stickers);
        this.stickerCount = this.stickerCounts[1];

        // The interstitial is built with the activity as context, so this step relies on onCreate
        // running while the fragment is attached.
        interstitialAd = new InterstitialAd(getActivity());

        // set the ad unit ID
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.love_fragment_all, container, false);
        this.stickersGrid = (GridView) view.findViewById(R.id.stickers_grid);

        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each cell is a third of the screen width, using integer division; for example, 1080 px
        // gives 360 and 1081 px also gives 360.
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity(), screenWidth / 3, categoryName, stickerCount);
        stickersGrid.setAdapter(adapter);
        this.stickersGrid.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Relies on the adapter having set a StickerTag on every cell view.
        final StickerTag tag = (StickerTag) view.getTag();

        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dailoge);

        ImageView img = dialog.findViewById(R.id.img);



        Glide.with(getContext())
                .load(tag.getResourceId())

                .fitCenter()
                .transition(GenericTransitionOptions.with(R.anim.apearing_animation))

                .into(img);
        dialog.show();

        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);

        // Overwrites the field, so after a tap it no longer refers to the fragment's own banner.
        adView = (AdView) dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        // Both icons start the same Animation object, so they blink together, and their click
        // handlers do nothing.
        ImageView stickersAppIcon = dialog.findViewById(R.id.icp);
        stickersAppIcon.startAnimation(blinkAnimation);
        stickersAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ImageView quotesAppIcon = dialog.findViewById(R.id.icps);
        quotesAppIcon.startAnimation(blinkAnimation);
        quotesAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Cancel shows the interstitial before dismissing, while the share button leaves the
        // dialog open.
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialHelper.showInterstitial();
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.Share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareSticker(String.valueOf(tag.getResourceId()));


            }
        });

    }

    // Copies the sticker resource to external storage and opens a share chooser for it
    private void shareSticker(String resource) {
        // The fixed file name means each share overwrites the copy made by the previous one.
        File temp = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "sharingGif.gif");

        // Try-with-resources closes both streams before the intent is built, even if copying
        // fails.
        try (InputStream is = getResources().openRawResource(getResources().getIdentifier(resource, "drawable", getActivity().getPackageName()));
             FileOutputStream fos = new FileOutputStream(temp)) {
            // Each read fills at most 512000 bytes, and the loop stops when read returns -1. For
            // example, a 700000-byte GIF can arrive as 512000 bytes and then 188000 bytes.
            byte[] buffer = new byte[512000];

            int byte_read = 0;
            while ((byte_read = is.read(buffer)) != -1)
                fos.write(buffer, 0, byte_read);
        } catch (IOException e) {
            // Returns after the toast, so no share is offered for a partly written file.
            Toast.makeText(getActivity(), R.string.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/gif");

        // The authority must match a provider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.mydomain.fileprovider", temp);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Gif"));
    }

    /**
     * Only delegates to super, so behaviour matches the inherited method; the same holds for the
     * three-argument overload below.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }
}
