/*
 * Shows one category of emoji stickers in a grid and opens a dialog for the sticker that is
 * tapped. onCreate takes the fifth entries (index 4) of the category name and sticker count
 * arrays, and onViewCreated hands them to StickerGridAdapter with a cell width of one third of the
 * screen. A tap reads the StickerTag the adapter put on the cell and shows that drawable in a
 * dialog with a banner ad. The dialog's cancel button may show the interstitial held by
 * InterstitialHelper, and its share button copies a resource to external storage and offers it
 * through a chooser as a GIF.
 */
package com.veltanex.lovegif.messenger.stickers;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class FiveEmojiFragment extends androidx.fragment.app.Fragment implements AdapterView.OnItemClickListener {
    /**
     * Holds the fragment last built by newInstance. onDestroy clears it only if it still points at
     * the fragment being destroyed, so a newer instance stays in place.
     */
    private static FiveEmojiFragment instance;
    private String[] categories;
    private String categoryName;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private SharedPreferences preferences;
    private GridView stickerGrid;
    private int stickerCount;
    private int[] stickerCounts;

    Animation blinkAnimation;
    
    class FirstButtonClickListener implements View.OnClickListener {
        FirstButtonClickListener() {
        }

        public void onClick(View v) {
        }
    }

    class SecondButtonClickListener implements View.OnClickListener {
        SecondButtonClickListener() {
        }

        public void onClick(View v) {
        }
    }

    public static FiveEmojiFragment newInstance() {
        // Each call replaces the static instance; the arguments Bundle is empty.
        instance = new FiveEmojiFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    public void onDestroy() {
        super.onDestroy();
        // The static field must not keep a destroyed fragment, its views and its activity.
        if (instance == this) {
            instance = null;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        categories = getResources().getStringArray(R.array.emoji_stickers_categories);
        // Both arrays must have at least five entries. Index 4 picks the fifth category name and
        // its count, so the two arrays must list categories in the same order.
        categoryName = categories[4];
        stickerCounts = getResources().getIntArray(R.array.emoji_num_of_stickers);
        stickerCount = stickerCounts[4];
        interstitialAd = new InterstitialAd(getActivity());
        // The ad unit id comes from the same string resource that InterstitialHelper uses.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the ViewPager adds the returned view itself.
        View view = inflater.inflate(R.layout.love_fragment_all, container, false);
        stickerGrid = (GridView) view.findViewById(R.id.stickers_grid);
        adView = (AdView) view.findViewById(R.id.adView);
        // The grid page's banner starts loading as soon as the view is inflated.
        adView.loadAd(new AdRequest.Builder().build());
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int gridWidth = DisplayUtils.getScreenWidth(getActivity());
        // Worked example: on a 1080-pixel-wide screen each cell is 1080 / 3 = 360 pixels square.
        // Integer division drops any remainder, so 1081 also gives 360.
        stickerGrid.setAdapter(new StickerGridAdapter(getActivity(), gridWidth / 3, categoryName, stickerCount));
        stickerGrid.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The clicked view's tag is the StickerTag that StickerGridAdapter filled in getView, so
        // its resource id is the drawable shown at this position.
        final StickerTag tag = (StickerTag) view.getTag();
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must come before setContentView; otherwise the platform throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dailoge);
        Glide.with(getContext()).load(tag.getResourceId()).fitCenter().transition(GenericTransitionOptions.with(R.anim.apearing_animation)).into((ImageView) dialog.findViewById(R.id.img));
        dialog.show();

        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
        // The adView field now refers to the dialog's banner instead of the grid's, and each tap
        // repeats this.
        adView = (AdView) dialog.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        ImageView stickersAppIcon = (ImageView) dialog.findViewById(R.id.icp);
        // One Animation object is started on both icons, so they blink in step.
        stickersAppIcon.startAnimation(blinkAnimation);
        stickersAppIcon.setOnClickListener(new FirstButtonClickListener());
        ((ImageView) dialog.findViewById(R.id.icps)).startAnimation(blinkAnimation);
        ((ImageView) dialog.findViewById(R.id.icps)).setOnClickListener(new SecondButtonClickListener());
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // showInterstitial sets the helper's ad to null, so the loadInterstitial call
                // right after starts a replacement. When no ad is loaded, no new request is made
                // and the dialog simply closes.
                if (InterstitialHelper.isInterstitialLoaded()) {
                    InterstitialHelper.showInterstitial();
                    InterstitialHelper.loadInterstitial(getActivity());
                }
                // Dismiss runs in both cases, after any interstitial has been shown.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.Share_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareSticker(String.valueOf(tag.getResourceId()));
            }
        });
    }

    private void shareSticker(String drawableName) {
        // Every share writes to this same file in the root of external storage, replacing the
        // previous one.
        File sharingFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "sharingGif.gif");
        // Try-with-resources closes both streams whether the copy ends normally or with an
        // IOException.
        try (InputStream in = getResources().openRawResource(getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName()));
             FileOutputStream out = new FileOutputStream(sharingFile)) {
            // The stream is copied in chunks of up to 512000 bytes. A read may return fewer bytes,
            // and only that many are written.
            byte[] buffer = new byte[512000];
            while (true) {
                int length = in.read(buffer);
                if (length != -1) {
                    out.write(buffer, 0, length);
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            // If an IOException occurs, the copy stops and nothing is shared.
            Toast.makeText(getActivity(), R.string.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/gif");
        // getUriForFile needs this authority to match a FileProvider declared in the manifest
        // whose paths cover the file; otherwise it throws IllegalArgumentException.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.mydomain.fileprovider", sharingFile));
        // The chooser asks the user to pick the receiving app each time.
        startActivity(Intent.createChooser(shareIntent, "Share Gif"));
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
