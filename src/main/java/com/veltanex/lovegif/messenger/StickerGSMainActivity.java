/*
 * Builds the screen in a fixed order in onCreate. Pages are registered in an EmojiPagerAdapter,
 * then TabLayout creates one tab per page from that adapter, then the toolbar becomes the action
 * bar, and only then are custom icon views attached to the first seven tabs. The options menu
 * counts presses of the home arrow and has two items that open store pages, one of which first
 * records a preference flag. Both interstitial loads start from onCreate.
 */
package com.veltanex.lovegif.messenger;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.veltanex.lovegif.messenger.fragment.CardListFragment;
import com.veltanex.lovegif.messenger.fragment.FriendshipListFragment;
import com.veltanex.lovegif.messenger.fragment.GifStickerFragment;
import com.veltanex.lovegif.messenger.fragment.LoveListFragment;
import com.veltanex.lovegif.messenger.fragment.MessageListFragment;
import com.veltanex.lovegif.messenger.fragment.MessageListFragment2;
import com.veltanex.lovegif.messenger.fragment.StickerCategoryFragment;
import com.veltanex.lovegif.messenger.fragment.StickerGridFragment;
import com.veltanex.lovegif.messenger.fragment.StickerInterstitialFragment;
import com.veltanex.lovegif.messenger.stickers.FirstCategoryFragment;
import com.veltanex.lovegif.messenger.stickers.FiveEmojiFragment;
import com.veltanex.lovegif.messenger.stickers.FourEmojiFragment;
import com.veltanex.lovegif.messenger.stickers.InterstitialCategoryFragment;
import com.veltanex.lovegif.messenger.stickers.SixthCategoryFragment;
import com.veltanex.lovegif.messenger.stickers.StickerFragment;
import com.veltanex.lovegif.messenger.stickers.ThirdCategoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts seven emoji sticker tabs in a ViewPager, each with its own icon, then four sticker and five
 * quote tabs that show their titles. It also starts two interstitial loads: one through
 * InterstitialHelper and one in its own interstitialAd field.
 */
public class StickerGSMainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private InterstitialAd interstitialAd;
    /**
     * Counts home-arrow presses over the activity's life. It starts at 0 and is never reset, so
     * only the first press is ignored.
     */
    private int backPressCount;
    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The app's default shared preferences, fetched in onCreate; onOptionsItemSelected writes the
     * rated flag here.
     */
    private SharedPreferences preferences;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each creation of this activity replaces whatever ad InterstitialHelper held with a fresh
        // load. Fragment code that calls isInterstitialLoaded reads this shared ad.
        InterstitialHelper.loadInterstitial(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is set first so that setupWithViewPager can create one tab per page at once.
        // setupTabIcons, at the end of onCreate, relies on those tabs already existing.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupToolbar();

        //ads init
        interstitialAd = new InterstitialAd(this);
        // The ad unit id is set before loadInterstitialAd, since the Mobile Ads SDK will not load
        // an InterstitialAd that has no ad unit id.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
        loadInterstitialAd();
//  ************** setup tab icons***********
        setupTabIcons();
    }

    public MenuInflater getMenuInflater() {
        return super.getMenuInflater();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These calls show the up arrow in the toolbar; its clicks reach onOptionsItemSelected as
        // android.R.id.home. getSupportActionBar is non-null only because setSupportActionBar ran
        // just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Each tab gets its own inflated TextView, with the icon drawn above the text. The seven
     * indices match the first seven pages added in setupViewPager, so adding or removing one of them
     * needs a matching change here.
     */
    private void setupTabIcons() {
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.one, 0, 0);
        // getTabAt returns null for an index with no tab, and setCustomView would then throw
        // NullPointerException. This line and the six like it therefore need at least seven pages
        // registered before the tabs were built.
        tabLayout.getTabAt(0).setCustomView(tabOne);
        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.two, 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);
        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.three, 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabThree);
        TextView tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.four, 0, 0);
        tabLayout.getTabAt(3).setCustomView(tabFour);
        TextView tabFive = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFive.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.five, 0, 0);
        tabLayout.getTabAt(4).setCustomView(tabFive);
        TextView tabSix = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabSix.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.six, 0, 0);
        tabLayout.getTabAt(5).setCustomView(tabSix);
        TextView tabSeven = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabSeven.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.seven, 0, 0);
        tabLayout.getTabAt(6).setCustomView(tabSeven);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Each addFragment call appends at the next index, so a line's place in this list is both
        // its ViewPager page and its TabLayout tab. Positions 0 to 6 are the ones setupTabIcons
        // decorates.
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FirstCategoryFragment.newInstance(), " One Emoji");
        adapter.addFragment(StickerFragment.newInstance(), "Two Emoji");
        adapter.addFragment(ThirdCategoryFragment.newInstance(), "Three Emoji");
        adapter.addFragment(FourEmojiFragment.newInstance(), "Four Emoji");
        adapter.addFragment(FiveEmojiFragment.newInstance(), "Five Emoji");
        adapter.addFragment(SixthCategoryFragment.newInstance(), "Six Emoji");
        adapter.addFragment(InterstitialCategoryFragment.newInstance(), "Seven Emoji");
        adapter.addFragment(StickerGridFragment.newInstance(), "Love GIF");
        adapter.addFragment(StickerInterstitialFragment.newInstance(), "Couple");
        adapter.addFragment(StickerCategoryFragment.newInstance(), "Teddy");
        adapter.addFragment(GifStickerFragment.newInstance(), "Love Birds");
        adapter.addFragment(MessageListFragment.newInstance(), "Love Quotes");
        adapter.addFragment(LoveListFragment.newInstance(), "Breakup Quotes");
        adapter.addFragment(CardListFragment.newInstance(), "Friendship Quotes");
        adapter.addFragment(FriendshipListFragment.newInstance(), "Birthday Wishes");
        adapter.addFragment(MessageListFragment2.newInstance(), "Love Shayari");
        // All pages are added before setAdapter. Adding more later would change getCount without
        // notifyDataSetChanged, and ViewPager throws an exception in that case.
        viewPager.setAdapter(adapter);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose items are handled in onOptionsItemSelected; returning true lets
        // the menu be shown.
        getMenuInflater().inflate(R.menu.menu_final, menu);
        return true;
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Worked case: the first press raises the count from 0 to 1 and does nothing else.
                // The second raises it to 2 and finishes the activity.
                backPressCount++;
                if (backPressCount != 1) {
                    finish();
                }
                // Returning true in each handled case marks the click as consumed, so the
                // superclass handling does not also run.
                return true;
            case R.id.mDialog:
                try {
                    // Opens a store developer page through ACTION_VIEW. If no installed app
                    // handles the URI, the ActivityNotFoundException is caught and the click has
                    // no visible effect.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample Apps")));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            case R.id.mMore:
                // Stores rated = 1 before leaving the app. commit writes synchronously, so the
                // flag is saved before the store is opened.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("rated", 1);
                editor.commit();
                try {
                    // The market URI names this app's own package via getPackageName. If no app
                    // handles that scheme, the exception is caught and nothing opens.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            default:
                // Any other item, including ones added by fragments, goes to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Keeps pages and titles in two parallel lists. addFragment is the only writer and appends to
     * both, so index i in one list always matches index i in the other.
     */
    class EmojiPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            // Returns the instance created in setupViewPager. FragmentPagerAdapter calls this only
            // when its FragmentManager holds no fragment for the position yet.
            return this.fragments.get(position);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public CharSequence getPageTitle(int position) {
            // Titles become the labels of the tabs that setupWithViewPager creates; a position
            // past the list throws IndexOutOfBoundsException.
            return this.titles.get(position);
        }
    }

    public void loadInterstitialAd() {
        // Requests a new ad for this activity's own interstitialAd field, which onCreate must have
        // created and given an ad unit id first.
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    protected void onResume() {
        super.onResume();
    }
}
