/*
 * Grid of stickers for the first category in the resource arrays, with a banner ad; tapping a
 * sticker opens a dialog that plays it as a GIF and offers share, cancel and two store links.
 * onCreate takes entry 0 of stickers_categories and num_of_stickers, and onViewCreated passes them
 * with one third of the screen width to StickerGridAdapter. Each grid cell's tag is a StickerTag
 * whose resource id drives both the preview and the shared file. Sharing copies the raw resource
 * to a file in external storage and sends a FileProvider URI to a chooser.
 */
package com.veltanex.lovegif.messenger.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.adapter.StickerGridAdapter;
import com.veltanex.lovegif.messenger.model.StickerTag;
import com.veltanex.lovegif.messenger.quotes.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StickerGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Loaded on each tap and shared by both store icons, so they blink in step.
     */
    Animation blinkAnimation;
    private AdView adView;
    private String category;
    /**
     * Parallel to categories: the count at index i belongs to the category at index i; only index
     * 0 is used.
     */
    private int[] stickerCounts;
    private SharedPreferences prefs;
    private GridView gridView;
    private String[] categories;
    private int stickerCount;
    /**
     * Set by newInstance and cleared in onDestroy only when it still refers to the fragment being
     * destroyed.
     */
    private static StickerGridFragment instance;
    public static StickerGridFragment newInstance() {

        instance = new StickerGridFragment();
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

        this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        this.categories = getResources().getStringArray(R.array.stickers_categories);
        // An empty categories array makes this index throw ArrayIndexOutOfBoundsException.
        this.category = this.categories[0];
        this.stickerCounts = getResources().getIntArray(R.array.num_of_stickers);
        this.stickerCount = this.stickerCounts[0];

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.love_fragment_all, container, false);
        this.gridView = (GridView) view.findViewById(R.id.stickers_grid);
        this.adView = (AdView) view.findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Integer division, so a 1080-pixel-wide screen passes 360.
        StickerGridAdapter stickerGridAdapter = new StickerGridAdapter(getActivity(), DisplayUtils.getScreenWidth(getActivity()) / 3, this.category, this.stickerCount);
        this.gridView.setAdapter(stickerGridAdapter);
        this.gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast needs every cell view to carry a StickerTag; a missing tag gives null and the
        // resource lookup below throws NullPointerException.
        final StickerTag stickerTag = (StickerTag) view.getTag();
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature has to come before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dailoge);
        Glide.with(getContext())
                .asGif()
                .load(stickerTag.getResourceId())
                .fitCenter().transition(GenericTransitionOptions.with(R.anim.apearing_animation)).into((ImageView) dialog.findViewById(R.id.img));
        dialog.show();
        this.blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);

        // Reassigns the fragment's adView field to the dialog's banner, so after a tap it no
        // longer refers to the grid's banner.
        adView = dialog.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());


        ImageView appStore = (ImageView) dialog.findViewById(R.id.icp);
        appStore.startAnimation(this.blinkAnimation);
        appStore.setOnClickListener(new StickersAppClickListener(this));

        ImageView playStore = (ImageView) dialog.findViewById(R.id.icps);

        playStore.startAnimation(this.blinkAnimation);
        playStore.setOnClickListener(new QuoteAppClickListener(this));



        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.Share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed as decimal text; shareSticker resolves it with getIdentifier.
                shareSticker(String.valueOf(stickerTag.getResourceId()));
            }
        });
    }
    /**
     * Opens a fixed store page with ACTION_VIEW, keeping the fragment so startActivity runs on it.
     */
    class QuoteAppClickListener implements View.OnClickListener {
        final StickerGridFragment fragment;

        QuoteAppClickListener(StickerGridFragment fragment) {
            this.fragment = fragment;

        }



        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.quoteapp&hl=en")));

        }
    }

    private void shareSticker(String resourceName) {
        // Same name in the external storage root every time, so each share overwrites the previous
        // copy.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "sharingGif.gif");
        // try-with-resources closes both streams whether the copy finishes or throws.
        try (InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(resourceName, "drawable", getActivity().getPackageName()));
             FileOutputStream outputStream = new FileOutputStream(file)) {
            // read fills up to 512000 bytes per pass and returns -1 at end of stream; writing only
            // length bytes keeps a short last read from sending stale buffer data.
            byte[] buffer = new byte[512000];
            while (true) {
                int length = inputStream.read(buffer);
                if (length == -1) {
                    break;
                }
                outputStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A failed copy is not shared.
            Toast.makeText(getActivity(), R.string.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/gif");
        // The authority must match a provider declared in the manifest that covers this file's
        // folder, or getUriForFile throws IllegalArgumentException.
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.mydomain.fileprovider", file));
        startActivity(Intent.createChooser(sendIntent, "Share Gif"));
    }
    /**
     * Opens another fixed store page with ACTION_VIEW, calling startActivity through the held
     * fragment.
     */
    class StickersAppClickListener implements View.OnClickListener {
        final StickerGridFragment fragment;

        StickersAppClickListener(StickerGridFragment fragment) {
            this.fragment = fragment;

        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.stickerapp&hl=en")));
        }
    }
}
