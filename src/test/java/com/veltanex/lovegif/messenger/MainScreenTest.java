/*
 * Robolectric tests of StickerGSMainActivity's toolbar, tabs and ads. They check the title, the
 * menu items and the Up icon, the sixteen tabs and their icons, and the two menu actions with and
 * without an activity to handle them. They also check the double tap Up needs to finish, and how
 * many ad requests startup and each page change make. upButton is also used by the viewer tests.
 */
package com.veltanex.lovegif.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    /** The toolbar with its menu and Up, seven icon tabs one to seven, then the titled tabs. */
    @Test
    public void startShowsToolbarMenuAndTabs() {
        StickerGSMainActivity activity = startMain();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle());
        // A navigation icon means Up is shown on the main screen as well.
        assertNotNull(toolbar.getNavigationIcon());
        assertNotNull(toolbar.getMenu().findItem(R.id.mDialog));
        assertNotNull(toolbar.getMenu().findItem(R.id.mMore));

        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Sixteen pages: seven emoji tabs, four sticker tabs and five quote tabs.
        assertEquals(16, tabs.getTabCount());
        assertEquals(16, pager.getAdapter().getCount());
        int[] icons = {R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven};
        for (int i = 0; i < 7; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            // Compound drawables come in left, top, right, bottom order, so index 1 is the icon
            // above the text.
            Drawable top = tab.getCompoundDrawables()[1];
            assertEquals(icons[i], shadowOf(top).getCreatedFromResId());
            assertEquals(pager.getAdapter().getPageTitle(i), tab.getText());
        }
        // From index 7 on, tabs carry plain text titles and no custom view.
        assertNull(tabs.getTabAt(7).getCustomView());
        assertEquals("Love GIF", tabs.getTabAt(7).getText());
    }

    /** More apps opens the developer page, and does nothing where no app handles it. */
    @Test
    public void moreAppsOpensTheDeveloperPage() {
        StickerGSMainActivity activity = startMain();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.mDialog, 0));
        // The first More apps tap records one VIEW intent for the developer's store page.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample Apps", view.getDataString());

        // With activity checking on, a start that no activity resolves throws instead of being
        // recorded. The menu action must still return true and keep the activity open.
        shadowOf(app()).checkActivities(true);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.mDialog, 0));
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    /** Rate stores rated = 1 and opens this app's store page, if any; Up finishes on the second tap. */
    @Test
    public void rateStoresTheFlagAndUpFinishesOnTheSecondTap() {
        StickerGSMainActivity activity = startMain();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.mMore, 0));
        // The preference reads 0 when absent, so 1 shows that the tap wrote it.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("rated", 0));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.veltanex.lovegif.messenger", view.getDataString());

        shadowOf(app()).checkActivities(true); // no app store: the tap does nothing
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.mMore, 0));
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());

        View up = upButton(toolbar);
        up.performClick();
        assertFalse(activity.isFinishing());
        up.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The banners and both interstitials at start go through the ad stand-in. */
    @Test
    public void bannersAndInterstitialsLoadThroughTheAdStandIn() throws Exception {
        // Cleared before start, so every count below comes from startup.
        ShadowLog.clear();
        StickerGSMainActivity activity = startMain();
        // Two interstitial requests: one for the activity's own interstitialAd field and one for
        // the shared helper's.
        assertEquals(2, Collections.frequency(adLog(), "interstitial loadAd"));
        assertEquals(2, Collections.frequency(adLog(), "banner loadAd")); // pages 0 and 1
        assertTrue(((InterstitialAd) field(activity, "interstitialAd")).isLoaded());
        assertTrue(InterstitialHelper.isInterstitialLoaded());
        // ViewPager keeps one page beyond the current one, so selecting page p creates page p+1.
        // Stopping at 14 reaches the last page, 15.
        for (int page = 1; page < 15; page++) { // each step creates the view of the next page
            ShadowLog.clear();
            showPage(activity, page);
            // The assertion message names the newly created page, counted from one.
            assertEquals("page " + (page + 1), 1, Collections.frequency(adLog(), "banner loadAd"));
        }
    }

    static View upButton(Toolbar toolbar) {
        // The Up button is the ImageButton whose drawable is the navigation icon object itself,
        // compared by reference; without one, the helper fails the test.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no Up button");
    }
}
