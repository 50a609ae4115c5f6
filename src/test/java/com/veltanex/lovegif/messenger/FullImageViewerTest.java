/*
 * Robolectric tests of the full-screen sticker viewer, started with an intent naming a category, a
 * start position and a page count. They check which image each pager page shows, the Stack
 * transform halfway through a drag, and sharing the current page through the media store,
 * including a failed write. They also check the back and Up handling around the shared
 * interstitial, and that pages leaving the pager's reach lose their views. Native graphics mode
 * gives real decoded bitmaps, so pages are compared by pixel.
 */
package com.veltanex.lovegif.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.veltanex.lovegif.messenger.fragment.MessengerFullImageViewFragmentActivity;
import com.veltanex.lovegif.messenger.lib.JazzyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullImageViewerTest extends AppTestSupport {

    static MessengerFullImageViewFragmentActivity open(String item, int position, int count) {
        // "item" names the category prefix of the drawables, and "nostickers" the number of pages.
        Intent intent = new Intent(app(), MessengerFullImageViewFragmentActivity.class)
                .putExtra("position", position).putExtra("item", item).putExtra("nostickers", count);
        MessengerFullImageViewFragmentActivity activity =
                Robolectric.buildActivity(MessengerFullImageViewFragmentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static int centre(ImageView page) {
        // Images are compared by the pixel at (48, 48), so every sticker bitmap must be at least
        // 49 pixels on each side.
        return ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(48, 48);
    }

    /** The viewer opens at the tapped sticker, pages through the category with Stack, shares. */
    @Test
    public void viewerShowsTheTappedStickerStacksPagesAndShares() throws Exception {
        MessengerFullImageViewFragmentActivity activity = open("couple", 1, 3);
        JazzyViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        for (int position = 0; position < 3; position++) {
            // Page p shows drawable couple(p+1): couple1 on page 0 and couple3 on page 2.
            int id = activity.getResources().getIdentifier("couple" + (position + 1), "drawable", activity.getPackageName());
            int expected = BitmapFactory.decodeResource(activity.getResources(), id).getPixel(48, 48);
            // All three pages exist because ViewPager keeps one page on each side of the current
            // one, and the current page is 1.
            assertEquals(expected, centre((ImageView) pager.findViewForPosition(position)));
        }

        // Halfway to the next page the leaving page stays in place and the next one slides over it.
        int width = pager.getWidth();
        pager.beginFakeDrag();
        // Dragging left by half a page puts page 1 at position -0.5 and page 2 at 0.5.
        pager.fakeDragBy(-width / 2f);
        // The transform shifts page 1 right by half its width, cancelling the scroll; the
        // tolerance is a twentieth of the width.
        assertEquals(width / 2f, pager.findViewForPosition(1).getTranslationX(), width / 20f);
        assertEquals(0, pager.findViewForPosition(2).getTranslationX(), 0);
        pager.endFakeDrag();
        // Where the drag settles is not asserted, so the shared page is taken from getCurrentItem.
        idle();

        // The share button shares the page in view, stored in the media store.
        int inView = centre((ImageView) pager.findViewForPosition(pager.getCurrentItem()));
        activity.findViewById(R.id.Btnshare).performClick();
        idle();
        Intent send = sentThroughChooser("Choose");
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is inserted into the media store's external images, so the URI carries its new
        // row id.
        assertTrue(uri.toString(), uri.toString().startsWith("content://media/external/images/media/"));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            int stored = BitmapFactory.decodeStream(in).getPixel(48, 48);
            for (int shift = 0; shift < 24; shift += 8) { // JPEG: each channel within a few steps
                assertEquals((inView >> shift) & 0xff, (stored >> shift) & 0xff, 4);
            }
        }

        // When the media store cannot write the copy, the share tells so and opens no chooser.
        Uri next = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(uri) + 1);
        shadowOf(activity.getContentResolver()).registerOutputStream(next, new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void close() throws IOException {
                throw new IOException("No space left on device");
            }
        });
        activity.findViewById(R.id.Btnshare).performClick();
        idle();
        assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    /** The first back shows the shared interstitial and requests another; the next closes. */
    @Test
    public void firstBackShowsTheSharedInterstitialAndTheNextCloses() throws Exception {
        MessengerFullImageViewFragmentActivity activity = open("teddy", 0, 3);
        // A loaded shared ad is needed for the first back press to show one.
        InterstitialHelper.loadInterstitial(activity);
        InterstitialAd shared = (InterstitialAd) field(InterstitialHelper.class, "interstitialAd");
        activity.onBackPressed();
        assertFalse(shared.isLoaded());
        assertNotSame(shared, field(InterstitialHelper.class, "interstitialAd"));
        assertTrue(InterstitialHelper.isInterstitialLoaded());
        // The first back press only shows the ad; the activity stays open until the second.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Up behaves as back; with no shared ad loaded the first press shows nothing. */
    @Test
    public void firstUpWithoutALoadedAdShowsNothingAndTheNextCloses() {
        MessengerFullImageViewFragmentActivity activity = open("teddy", 2, 3);
        // Showing the ad here consumes it, so the first Up has nothing to show.
        InterstitialHelper.showInterstitial();
        View up = MainScreenTest.upButton(activity.findViewById(R.id.toolbar));
        ShadowLog.clear();
        up.performClick();
        // An empty log means the first Up neither showed nor requested an ad, yet it still did not
        // finish.
        assertTrue(adLog().isEmpty());
        assertFalse(activity.isFinishing());
        up.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Paging away destroys the page views that leave the pager's reach, by position. */
    @Test
    public void pagesOutOfReachAreRemovedFromThePager() {
        MessengerFullImageViewFragmentActivity activity = open("couple", 0, 3);
        JazzyViewPager pager = activity.findViewById(R.id.pager);
        View first = pager.findViewForPosition(0);
        // Jumping from page 0 to page 2 without animation keeps pages 1 and 2 within one page of
        // the current item, so page 0 is destroyed.
        pager.setCurrentItem(2, false);
        idle();
        assertNull(first.getParent());
        // The map entry for position 0 may remain, but its view is no longer a child, so the
        // lookup gives null.
        assertNull(pager.findViewForPosition(0));
        assertEquals(2, pager.getChildCount());
    }
}
