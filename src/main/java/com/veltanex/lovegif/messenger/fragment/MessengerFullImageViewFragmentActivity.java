/*
 * Full-screen pager of drawable images named by a prefix plus a one-based index, with a toolbar, a
 * banner ad and a share button. onCreate reads the start page, the prefix (extra item) and the
 * image count (extra nostickers) from the launching intent, builds an ImagePagerAdapter from them
 * and jumps to the start page. Both the pager adapter and the share button turn a page into a
 * drawable id by name and load it as a bitmap through Glide. Back navigation, from the toolbar's
 * home item or the back key, goes through clickCount: the first press tries to show an
 * interstitial from InterstitialHelper, a later one finishes.
 */
package com.veltanex.lovegif.messenger.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.veltanex.lovegif.messenger.InterstitialHelper;
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.lib.FrameWrapper;
import com.veltanex.lovegif.messenger.lib.JazzyViewPager;

public class MessengerFullImageViewFragmentActivity extends AppCompatActivity {
    /**
     * Built and loaded in onCreate; the back-press path shows InterstitialHelper's ad, not this
     * field.
     */
    private InterstitialAd interstitialAd;
    JazzyViewPager pager ;
    private Toolbar toolbar;
    private SharedPreferences preferences;
    private String itemPrefix;
    private SharedPreferences defaultPrefs;
    /**
     * Page count; zero when the intent has no nostickers extra, which leaves the pager without
     * pages.
     */
    private int stickerCount;

    /**
     * Shared by the home item and the back key, so a press of either moves the same counter.
     */
    private int clickCount = 0;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_fragment_activity);

        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        this.interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
        // The load is requested only after the unit id is set on the line above.
        loadInterstitialAd();

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        setUpToolbar();
        Intent in = getIntent();
        // Defaults to page 0 when the extra is missing.
        int position = in.getIntExtra("position", 0);
        // Null when the extra is missing; string concatenation then builds names such as null1,
        // for which getIdentifier returns 0.
        itemPrefix = getIntent().getStringExtra("item");
        stickerCount = in.getIntExtra("nostickers", 0);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag is written as true the first time it is absent or false; commit writes it
        // synchronously.
        if (!preferences.getBoolean("showTutorial", false)) {

            SharedPreferences.Editor PrefEditor = preferences.edit();
            PrefEditor.putBoolean("showTutorial", true);
            PrefEditor.commit();
        }
        pager = (JazzyViewPager) findViewById(R.id.pager);
        pager.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
        // The adapter takes stickerCount as its page count and itemPrefix for naming, both read
        // just above.
        pager.setAdapter(new ImagePagerAdapter(this, itemPrefix, position, stickerCount));
        pager.setPageMargin(30);
        // Set after the adapter, since before it the pager has no pages to move to.
        pager.setCurrentItem(position);

        ImageButton shareButton = (ImageButton) findViewById(R.id.Btnshare);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pages are zero-based but names are one-based: page 0 with prefix p gives the
                // name p1.
                String imagename = itemPrefix + (pager.getCurrentItem() + 1);
                Resources resources = getResources();
                // getIdentifier returns 0 when no drawable has this name.
                int imagename_id = resources.getIdentifier(imagename, "drawable", getPackageName());


                // The bitmap arrives asynchronously, so sharing happens in the target callback
                // rather than in this click.
                Glide.with(MessengerFullImageViewFragmentActivity.this)
                        .asBitmap()
                        .load(imagename_id)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                shareImage(resource,transition);
                            }

                            public void shareImage(Bitmap mBitmap, Transition<? super Bitmap> transition) {


                                // Each share adds a new copy of the bitmap to the device's image
                                // store before the chooser opens. insertImage returns null when
                                // the store refuses it, and then nothing is shared.
                                String stored = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "title", null);
                                if (stored == null) {
                                    Toast.makeText(MessengerFullImageViewFragmentActivity.this, R.string.share_failed, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Uri uri = Uri.parse(stored);
                                Intent share = new Intent(Intent.ACTION_SEND);
                                // The same Uri fills the stream, subject and text extras, so the
                                // receiving app gets it in whichever field it reads.
                                share.setType("image/*");
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                share.putExtra(Intent.EXTRA_SUBJECT, uri);
                                share.putExtra(Intent.EXTRA_TEXT, uri);
                                // The chooser makes the system list matching apps on each share.
                                startActivity(Intent.createChooser(share, "Choose"));
                            }

                        });
            }
        });
    }


    /**
     * Makes one ImageView per page, records it in the JazzyViewPager by position with
     * setObjectForPosition, and uses that record again in destroyItem.
     */
    private class ImagePagerAdapter extends PagerAdapter
    {
        Context context;
        int count;
        String resourcePrefix;
        int startPosition;

        ImagePagerAdapter(Context context, String prefix, int startPosition, int stickerCount)
        {
            this.context = context;
            resourcePrefix = prefix;
            this.startPosition = startPosition;
            // The count is fixed when the adapter is built; nothing here changes it afterwards.
            count = stickerCount;

        }

        @Override
        public int getCount()
        {
            return count;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView picture = new ImageView(MessengerFullImageViewFragmentActivity.this);
            // Page position plus one gives the image number, so page 2 loads prefix3.
            String imagename = resourcePrefix + (position + 1);
            Resources resources = context.getResources();
            int imagename_id = resources.getIdentifier(imagename, "drawable", context.getPackageName());

            // Glide sets the bitmap later; until then the random background colour shows.
            Glide.with(context)
                    .asBitmap()
                    .load(imagename_id)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            showBitmap(resource,transition);
                        }

                        public void showBitmap(Bitmap mBitmap, Transition<? super Bitmap> transition) {
                            picture.setImageBitmap(mBitmap);
                        }

                    });



            // Each channel is floor(random × 128) + 64, so from 64 to 191; a random value of 0.5
            // gives 64 + 64 = 128 for that channel.
            picture.setBackgroundColor(Color.rgb(((int) Math.floor(Math.random() * 128.0D)) + 64, ((int) Math.floor(Math.random() * 128.0D)) + 64, ((int) Math.floor(Math.random() * 128.0D)) + 64));
            container.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Recorded so that destroyItem can find this view again by position.
            pager.setObjectForPosition(picture, position);
            return picture;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The object argument is not used; the view to remove is looked up by position from
            // the pager's record.
            container.removeView(pager.findViewForPosition(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // A FrameWrapper matches when its first child is the ImageView returned by
            // instantiateItem; any other view must be that object itself.
            if ((view instanceof FrameWrapper))
            {
                return ((FrameWrapper)view).getChildAt(0) == object;
            }
            return view == object;
        }
    }
    private void setUpToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just installed the toolbar, so getSupportActionBar is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Here each press adds one, so the first press (count 1) tries the ad and the
                // second finishes.
                clickCount++;
                if (clickCount == 1) {
                    showAdOnBack();
                }
                else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }


    // The first back press shows the interstitial; the next one closes the screen.
    @Override
    public void onBackPressed() {
        // On the first press the count goes 1, then 2 after the extra increment, so the next press
        // reaches 3 and finishes; a home press followed by a back press also finishes on the
        // second.
        clickCount++;
        if (clickCount == 1) {
            showAdOnBack();
            clickCount++;
        }
        else {
            finish();
        }
    }
    public void loadInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    private void showAdOnBack() {
        // With no loaded ad nothing is shown, yet the counter has still advanced, so the next
        // press finishes.
        if (InterstitialHelper.isInterstitialLoaded()) {
            InterstitialHelper.showInterstitial();
            // A new ad is requested right after one is shown.
            InterstitialHelper.loadInterstitial(this);
        }
    }
}
