/*
 * Shows a three-column grid of the stickers in the fourth entry of the category and count resource
 * arrays, with a banner ad under it. onCreate picks the category and its sticker count,
 * onCreateView finds the grid and starts the banner, and onViewCreated builds the adapter from
 * those values, so the three must run in that order. Tapping a cell opens a dialog that plays the
 * sticker as an animated GIF and offers two blinking store links, a cancel button tied to an
 * interstitial ad, and a share button. Sharing copies the sticker to a file and sends it through a
 * FileProvider URI in an ACTION_SEND chooser.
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

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veltanex.lovegif.messenger.InterstitialHelper;
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.adapter.StickerGridAdapter;
import com.veltanex.lovegif.messenger.model.StickerTag;
import com.veltanex.lovegif.messenger.quotes.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifStickerFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static GifStickerFragment instance;

    private GridView stickersGrid;

    private String category;

    private int stickerCount;

    private SharedPreferences preferences;

    private String categories [];

    private int stickerCounts[];

    Animation blinkAnimation;

    private AdView adView;

    public GifStickerFragment() {
        // Required empty public constructor

    }

    public static GifStickerFragment newInstance() {

        // Each call overwrites the static field, so it holds only the most recently created
        // fragment; the arguments bundle is empty.
        instance = new GifStickerFragment();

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

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity() );

        categories = getResources().getStringArray( R.array.stickers_categories );

        // Index 3 selects the fourth category, and the same index is read from the counts array
        // below, so both arrays must list categories in the same order and have at least four
        // entries, or this throws ArrayIndexOutOfBoundsException.
        category = categories[3];

        stickerCounts = getResources().getIntArray(R.array.num_of_stickers);

        stickerCount = stickerCounts[3];


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.love_fragment_all, container, false);
        stickersGrid =(GridView) view.findViewById(R.id.stickers_grid);
        adView = (AdView) view.findViewById(R.id.adView);
        // A new banner request is sent every time the view is recreated, for example after
        // returning from the back stack.
        adView.loadAd(new AdRequest.Builder().build());
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        int widthPx = DisplayUtils.getScreenWidth(getActivity());
        // Integer division gives each of three columns a third of the screen width, e.g. 1080 px
        // gives 360 px and 1081 px also gives 360 px.
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity(), widthPx / 3, category, stickerCount);

        stickersGrid.setAdapter(adapter);
        stickersGrid.setOnItemClickListener(this);

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped cell's tag must be a StickerTag; any other tag makes this cast throw
        // ClassCastException, and a null tag fails at getResourceId below.
        final StickerTag stickerTag = (StickerTag) view.getTag();

        final Dialog dialog = new Dialog(getActivity());

        // requestWindowFeature must come before setContentView, or Android throws when the feature
        // is requested.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

        dialog.setContentView(R.layout.dailoge);
        ImageView image = (ImageView) dialog.findViewById(R.id.img);
        Glide.with(getContext())
                .asGif()
                .load(stickerTag.getResourceId())
                .fitCenter()
                .transition(GenericTransitionOptions.with(R.anim.apearing_animation))
                .into(image);
        dialog.show();

        // A fresh animation is loaded on each tap, and this one instance drives both blinking
        // icons.
        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
//ADS
        adView = (AdView) dialog.findViewById(R.id.adView);

        // This reassigns the field from the grid's banner to the dialog's banner.
        adView.loadAd(new AdRequest.Builder().build());



        // Stickers App
        ImageView downaload = (ImageView) dialog.findViewById(R.id.icp);
        downaload.startAnimation(blinkAnimation);
        downaload.setOnClickListener(new StickersAppLinkListener());

        // Quotes App
        ImageView downaload1 = (ImageView) dialog.findViewById(R.id.icps);
        downaload1.startAnimation(blinkAnimation);
        downaload1.setOnClickListener(new QuoteAppLinkListener());

// Cancle button
        dialog.findViewById(R.id.cancel_button).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows the interstitial already loaded, then requests the next one for a later
                // tap, then closes the dialog.
                InterstitialHelper.showInterstitial();
                InterstitialHelper.loadInterstitial(getActivity());
                dialog.dismiss();
            }
        });

        // Share Gif
        dialog.findViewById(R.id.Share_button).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareSticker(String.valueOf(stickerTag.getResourceId()));
            }
        });

    }
    class QuoteAppLinkListener implements View.OnClickListener {
        @Override
        public void onClick(View v)
        {
            // ACTION_VIEW on a fixed web address; startActivity throws ActivityNotFoundException
            // if no installed app can handle it.
            Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.textart&hl=en" ));
            startActivity(playIntent);
        }
    }

    class StickersAppLinkListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0)
        {
            Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.emojipack&hl=en" ));
            startActivity(playIntent);
        }
    }






    /**
     * Copies a drawable resource to a fixed file on external storage and offers it to other apps
     * through a share chooser.
     */
    private void shareSticker(String stickerId)
    {
        // The file name is fixed, so each share overwrites the previous copy.
        File myFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "sharingGif.gif");
        // try-with-resources closes both streams on success and on failure; an IOException shows a
        // toast and returns before any intent is built.
        try(InputStream ins = getResources().openRawResource(getResources().getIdentifier(stickerId, "drawable",getActivity().getPackageName()));
            FileOutputStream fos = new FileOutputStream(myFile)){
            byte[] buffer = new byte[512000];// 512kb

            int size = 0;

            // read returns -1 only at end of stream, and only the bytes actually read are written,
            // e.g. a 1,200,000-byte GIF takes reads of 512,000, 512,000 and 176,000 bytes.
            while((size = ins.read(buffer)) != -1)
            {
                fos.write(buffer, 0, size);
            }

        }catch(IOException e){
            Toast.makeText(getActivity(), R.string.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/gif");
        // FileProvider throws IllegalArgumentException if this authority has no configured
        // provider or the file lies outside its declared paths.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.mydomain.fileprovider", myFile );
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Gif"));

    }


}
