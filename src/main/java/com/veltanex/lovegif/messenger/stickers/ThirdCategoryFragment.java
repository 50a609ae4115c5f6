/*
 * Shows the stickers of the category at index 2 of the category resource arrays in a grid with a
 * banner ad, with each cell a third of the screen wide, and opens a preview dialog on a tapped
 * cell. onCreate reads the category name and count, onCreateView inflates the shared layout and
 * requests the banner, and onViewCreated gives StickerGridAdapter the name, count and cell width.
 * A tap builds a dialog from the cell's StickerTag with a second banner, two blinking icons,
 * Cancel and Share. Share writes the drawable's bytes to an external-storage file and offers it
 * through a chooser as image/gif.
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

public class ThirdCategoryFragment extends androidx.fragment.app.Fragment implements AdapterView.OnItemClickListener {

    /**
     * Parallel arrays from resources; the name and count at the same position belong to one
     * category.
     */
    private String[] categoryNames;
    private int[] stickerCounts;
    private String categoryName;
    private int stickerCount;
    private GridView stickerGrid;
    /**
     * Reloaded on each tap and started on both dialog icons, which therefore blink in step.
     */
    Animation blinkAnimation;
    /**
     * The last fragment built by newInstance, not necessarily the one now shown.
     */
    private static ThirdCategoryFragment instance;
    private SharedPreferences prefs;
    /**
     * Points at the layout's banner until the first tap, then at the banner in the latest dialog.
     */
    private AdView adView;
    public static ThirdCategoryFragment newInstance() {
        instance = new ThirdCategoryFragment();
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

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        categoryNames = getResources().getStringArray(R.array.emoji_stickers_categories);
        // Index 2 selects this category, so each array needs at least three entries or the read
        // throws ArrayIndexOutOfBoundsException.
        categoryName = categoryNames[2];

        stickerCounts = getResources().getIntArray(R.array.emoji_num_of_stickers);
        stickerCount = stickerCounts[2];

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the view to the container on its own.
        View view = inflater.inflate(R.layout.love_fragment_all, container, false);
        stickerGrid = view.findViewById(R.id.stickers_grid);

        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Integer division by 3 sets the cell width: 1080 px gives 360, 1082 px gives 360 as well.
        int stickerWidth = DisplayUtils.getScreenWidth(getActivity())/3;
        // Uses stickerGrid found in onCreateView and the category name and count set in onCreate,
        // which both run first.
        StickerGridAdapter mAdapter = new StickerGridAdapter(getActivity(), stickerWidth, categoryName, stickerCount);
        stickerGrid.setAdapter(mAdapter);
        stickerGrid.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter must set a StickerTag as each cell's tag. Another type throws
        // ClassCastException, and null fails at getResourceId.
        final StickerTag tag = (StickerTag) view.getTag();

        Dialog    dialog = new Dialog(getActivity());
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dailoge);
        // The generic findViewById infers ImageView here, so no explicit cast is needed.
        ImageView imageView =  dialog.findViewById(R.id.img);
        // Glide loads in the background, so the sticker may appear after the dialog is showing,
        // animated in.
        Glide.with(getContext()).load( tag.getResourceId()).fitCenter()
                .transition(GenericTransitionOptions.with(R.anim.apearing_animation))
                .into(imageView);
        dialog.show();

        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);

        // Found inside the dialog rather than the fragment view, and each opened preview sends a
        // new ad request.
        adView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        ImageView imageButton = dialog.findViewById(R.id.icp);
        imageButton.startAnimation(blinkAnimation);
        imageButton.setOnClickListener(new FirstButtonClickListener());
        ImageView imageButtons = dialog.findViewById(R.id.icps);
        imageButtons.startAnimation(blinkAnimation);
        imageButtons.setOnClickListener(new SecondButtonClickListener());
        // The listener captures the local dialog, legal in Java because it is effectively final.
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // tag is final, so Share sends the sticker of the tapped cell even after other taps.
        dialog.findViewById(R.id.Share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resource id is converted to its decimal string, which shareSticker uses as
                // the name for getIdentifier.
                String resourceName = String.valueOf(tag.getResourceId());
                shareSticker(resourceName);
            }
        });
    }
    class FirstButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


        }
    }
    class SecondButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


        }
    }

    // Copies the drawable resource to external storage and opens a share chooser for it.
    private void shareSticker(String resourceName){

        // All shares use this one file name, and opening it truncates, so each share overwrites
        // the earlier copy.
        File sharingFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "sharingGif.gif");
        // An unmatched name makes getIdentifier return 0 and openRawResource throw
        // Resources.NotFoundException, which is not an IOException and is not caught here; the
        // streams close on any exit.
        try (InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(resourceName , "drawable", getActivity().getPackageName()));
             FileOutputStream fos = new FileOutputStream(sharingFile)) {

            // Up to 500*1024 = 512000 bytes are copied per read.
            byte[] buffer = new byte[500*1024];
            int size;
            // Looping until read returns -1 and writing size bytes keeps old buffer bytes out of
            // the final partial chunk.
            while ((size = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, size);
            }
        }
        catch (IOException e){
            // On a copy error the user gets a toast and no share intent is sent.
            Toast.makeText(getActivity(), R.string.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent share = new Intent(Intent.ACTION_SEND);

        share.setType("image/gif");
        // getUriForFile throws IllegalArgumentException when the file is outside the paths
        // configured for this authority.
        Uri photoURI = FileProvider.getUriForFile(getActivity(),"com.mydomain.fileprovider", sharingFile);
        share.putExtra(Intent.EXTRA_STREAM, photoURI);
        // The chooser lets the user pick the app that receives the GIF's content URI.
        startActivity(Intent.createChooser(share,"Share Gif"));
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
