/*
 * Shows the fourth emoji category (index 3 of the name and count arrays) as a grid of square
 * cells, one third of the screen wide. Tapping a cell opens a dialog that shows the drawable named
 * by the cell's StickerTag, together with a banner ad and a share button. This class differs from
 * the other category pages in two ways. onCreateView requests this fragment's own interstitial and
 * shows it only if it already reports loaded, and the dialog's cancel button just closes the
 * dialog. Sharing copies the resource to a file on external storage and sends it through a chooser
 * as a GIF.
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
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.adapter.StickerGridAdapter;
import com.veltanex.lovegif.messenger.model.StickerTag;
import com.veltanex.lovegif.messenger.quotes.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FourEmojiFragment extends androidx.fragment.app.Fragment implements AdapterView.OnItemClickListener {
    /**
     * The fragment last built by newInstance. onDestroy clears it only while it still refers to
     * the instance being destroyed, so a newer one is never dropped.
     */
    private static FourEmojiFragment instance;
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

    public static FourEmojiFragment newInstance() {
        // Each call overwrites the static instance and attaches an empty arguments Bundle.
        instance = new FourEmojiFragment();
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
        categoryName = categories[3];
        stickerCounts = getResources().getIntArray(R.array.emoji_num_of_stickers);
        // Both arrays need at least four entries, and their order must agree: index 3 pairs the
        // fourth category name with its sticker count.
        stickerCount = stickerCounts[3];
        interstitialAd = new InterstitialAd(getActivity());
        // onCreate runs before onCreateView, so the ad unit id is already set when
        // loadInterstitial is first called there.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the ViewPager attaches the returned page itself.
        View view = inflater.inflate(R.layout.love_fragment_all, container, false);
        stickerGrid = (GridView) view.findViewById(R.id.stickers_grid);
        adView = (AdView) view.findViewById(R.id.adView);
        // The grid's banner request is sent each time this view is created, for example when the
        // pager rebuilds the page.
        adView.loadAd(new AdRequest.Builder().build());
        // The load is requested first and the show check comes right after it. An ad appears only
        // if isLoaded is already true at that moment; otherwise nothing is shown on this call.
        loadInterstitial();
        showInterstitialIfLoaded();
        return view;
    }

    public void loadInterstitial() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialIfLoaded() {
        // The isLoaded guard means calling this with no ad ready has no effect.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int gridWidth = DisplayUtils.getScreenWidth(getActivity());
        // Worked example: a 720-pixel-wide screen gives cells of 720 / 3 = 240 pixels square; any
        // remainder is dropped by integer division.
        stickerGrid.setAdapter(new StickerGridAdapter(getActivity(), gridWidth / 3, categoryName, stickerCount));
        stickerGrid.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The tag is the StickerTag that StickerGridAdapter attached to the cell and filled during
        // getView, so it carries this position's drawable id.
        final StickerTag tag = (StickerTag) view.getTag();
        final Dialog dialog = new Dialog(getActivity());
        // This call has to come before setContentView; otherwise the platform throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dailoge);
        Glide.with(getContext()).load(tag.getResourceId()).fitCenter().transition(GenericTransitionOptions.with(R.anim.apearing_animation)).into((ImageView) dialog.findViewById(R.id.img));
        dialog.show();

        this.blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
        // Each tap points the adView field at the dialog's banner, replacing the reference to the
        // grid's banner.
        this.adView = (AdView) dialog.findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        ImageView stickersAppIcon = (ImageView) dialog.findViewById(R.id.icp);
        // The same Animation object drives both icons, so they blink together.
        stickersAppIcon.startAnimation(this.blinkAnimation);
        stickersAppIcon.setOnClickListener(new FirstButtonClickListener());
        ((ImageView) dialog.findViewById(R.id.icps)).startAnimation(this.blinkAnimation);
        ((ImageView) dialog.findViewById(R.id.icps)).setOnClickListener(new SecondButtonClickListener());
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancel only closes the dialog; no interstitial is shown from this button.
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
        // Every share writes over the same file in the root of external storage.
        File sharingFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "sharingGif.gif");
        // Try-with-resources closes the input and output streams on success and on IOException
        // alike.
        try (InputStream in = getResources().openRawResource(getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName()));
             FileOutputStream out = new FileOutputStream(sharingFile)) {
            // The copy moves up to 512000 bytes per read and writes only the count actually read.
            byte[] buffer = new byte[512000];
            while (true) {
                int read = in.read(buffer);
                // -1 marks the end of the stream.
                if (read != -1) {
                    out.write(buffer, 0, read);
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), R.string.share_failed, Toast.LENGTH_SHORT).show();
            // On failure the method returns after the toast, so no share intent is sent.
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/gif");
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // file; otherwise getUriForFile throws IllegalArgumentException.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.mydomain.fileprovider", sharingFile));
        startActivity(Intent.createChooser(shareIntent, "Share Gif"));
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
