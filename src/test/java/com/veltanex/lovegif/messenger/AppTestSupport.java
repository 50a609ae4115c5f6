/*
 * Shared base for the app's Robolectric tests: its helpers start StickerGSMainActivity, switch
 * pager pages, tap list rows, and read back started intents, ad log lines and private fields.
 * Almost every helper ends with idle(), so that work posted by the app or decoded in the
 * background has reached the views before the caller asserts. Two scenario helpers, one for the
 * Cancel interstitial and one for a failed share copy, are reused by several test classes.
 */
package com.veltanex.lovegif.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Starts the app's screens as the host does and drives them as a person would. */
public abstract class AppTestSupport {

    /** Glide and FileProvider keep process-wide state; each test has its own external storage. */
    @After
    public void resetLibraries() throws Exception {
        Glide.tearDown();
        ((Map<?, ?>) field(FileProvider.class, "sCache")).clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper a few times, so that Glide's background decodes are delivered. */
    static void idle() {
        // Twenty rounds with a 10 ms sleep give background threads about 200 ms to post their
        // results, and each idle runs whatever has reached the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static StickerGSMainActivity startMain() {
        StickerGSMainActivity activity = Robolectric.buildActivity(StickerGSMainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Selects page index of the main pager and returns its fragment, shown. */
    static Fragment showPage(StickerGSMainActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(index, false);
        idle();
        // Callers read getView() from the returned fragment, so they rely on getItem giving back
        // the instance the pager attached.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    static void tap(AdapterView<?> list, int position) {
        // Children are indexed from the first visible row: position 3, with row 2 first on screen,
        // is child 1.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, 0);
        idle();
    }

    /** Taps a sticker of the tab, then Cancel: the shared ad is shown and replaced by a new one. */
    static void cancelShowsAndReloadsTheSharedAd(StickerGSMainActivity activity, int tab) throws Exception {
        // Loading first gives a loaded shared ad whatever earlier steps did. The static field is
        // read through field() with the class as owner.
        InterstitialHelper.loadInterstitial(activity);
        InterstitialAd shared = (InterstitialAd) field(InterstitialHelper.class, "interstitialAd");
        tap(showPage(activity, tab).getView().findViewById(R.id.stickers_grid), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertFalse(shared.isLoaded());
        assertNotSame(shared, field(InterstitialHelper.class, "interstitialAd"));
        assertTrue(InterstitialHelper.isInterstitialLoaded());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** With a folder where sharingGif.gif belongs the copy fails: each tab's Share only tells so. */
    static void shareThatCannotCopyOpensNoChooser(StickerGSMainActivity activity, int... tabs) {
        File blocked = new File(Environment.getExternalStorageDirectory(), "sharingGif.gif");
        // Any file left by an earlier successful share is removed first. mkdir then returns true
        // only if it created the directory, which the copy cannot overwrite.
        blocked.delete();
        assertTrue(blocked.mkdir());
        int notices = ShadowToast.shownToastCount();
        for (int tab : tabs) {
            tap(showPage(activity, tab).getView().findViewById(R.id.stickers_grid), 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.Share_button).performClick();
            // Each tab's Share must add exactly one toast, so the counter is raised before it is
            // compared.
            assertEquals(++notices, ShadowToast.shownToastCount());
            assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted());
        }
    }

    static Intent nextStarted() {
        // Pops the oldest recorded start, or returns null when none is left, so each call sees a
        // given start only once.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The intent that the next started chooser, with this title, offers to send. */
    static Intent sentThroughChooser(String title) {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** What the ad SDK stand-in logged since the last ShadowLog.clear(). */
    static List<String> adLog() {
        return ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static Object field(Object owner, String name) throws Exception {
        // A Class owner selects a static field, which is read with a null instance.
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }
}
