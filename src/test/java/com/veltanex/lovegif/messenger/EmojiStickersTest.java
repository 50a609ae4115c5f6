/*
 * Robolectric tests of the seven emoji tabs, pager pages 0 to 6 of the main screen. They check
 * each grid's cells against the category arrays in resources, cell reuse in the adapter, and the
 * preview dialog a tap opens. They also check which tabs show or request the shared interstitial
 * on Cancel, and the Share button's copy of the sticker to external storage. Tab numbers in test
 * names count from one, while page indices count from zero.
 */
package com.veltanex.lovegif.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.veltanex.lovegif.messenger.model.StickerTag;
import com.veltanex.lovegif.messenger.quotes.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmojiStickersTest extends AppTestSupport {

    /** Each emoji tab shows its category's stickers in a three-column grid of square cells. */
    @Test
    public void eachEmojiTabShowsItsCategoryInSquareCells() {
        StickerGSMainActivity activity = startMain();
        Resources res = activity.getResources();
        String[] categories = res.getStringArray(R.array.emoji_stickers_categories);
        int[] counts = res.getIntArray(R.array.emoji_num_of_stickers);
        // Integer division drops the remainder: a 320-pixel-wide screen gives 106-pixel cells.
        int side = DisplayUtils.getScreenWidth(activity) / 3;
        // Page index and array index coincide: page 0 uses categories[0] and counts[0].
        for (int tab = 0; tab < 7; tab++) {
            GridView grid = showPage(activity, tab).getView().findViewById(R.id.stickers_grid);
            assertEquals(3, grid.getNumColumns());
            assertEquals(counts[tab], grid.getAdapter().getCount());
            for (int n = 0; n < counts[tab]; n++) {
                // Reading children by n assumes every cell of the category is laid out at once.
                StickerTag tag = (StickerTag) grid.getChildAt(n).getTag();
                // Captions number stickers from one, so cell 2 of page 0 reads smile3, as the next
                // test also checks.
                assertEquals(categories[tab] + (n + 1), tag.caption);
                // The drawable id is looked up by that same name, so a caption and its image must
                // agree.
                assertEquals(res.getIdentifier(categories[tab] + (n + 1), "drawable", activity.getPackageName()), tag.getResourceId());
                assertEquals(side, grid.getChildAt(n).getLayoutParams().width);
                assertEquals(side, grid.getChildAt(n).getLayoutParams().height);
                assertNotNull(tag.imageView.getDrawable());
            }
        }
    }

    /** A recycled cell keeps its tag and is rebound to the sticker of its new position. */
    @Test
    public void recycledCellIsReboundToItsNewSticker() {
        StickerGSMainActivity activity = startMain();
        GridView grid = showPage(activity, 0).getView().findViewById(R.id.stickers_grid);
        View cell = grid.getChildAt(0);
        StickerTag tag = (StickerTag) cell.getTag();
        // Passing the existing cell as convertView for position 2 must return that same cell, now
        // bound to smile3.
        assertSame(cell, grid.getAdapter().getView(2, cell, grid));
        assertSame(tag, cell.getTag());
        assertEquals("smile3", tag.caption);
        assertEquals(R.drawable.smile3, tag.getResourceId());
    }

    /** A tap opens the preview with that sticker, a banner, two blinking icons, Share and Cancel. */
    @Test
    public void tapOpensPreviewDialogAndCancelClosesIt() {
        StickerGSMainActivity activity = startMain();
        GridView grid = showPage(activity, 0).getView().findViewById(R.id.stickers_grid);
        // Clearing here leaves only the log lines caused by the tap, so exactly one banner request
        // is expected.
        ShadowLog.clear();
        tap(grid, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.img)).getDrawable());
        assertNotNull(dialog.findViewById(R.id.icp).getAnimation());
        assertNotNull(dialog.findViewById(R.id.icps).getAnimation());
        assertEquals(List.of("banner loadAd"), adLog()); // the dialog's banner
        assertNotNull(dialog.findViewById(R.id.Share_button));
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Cancel on tab 2 shows the shared interstitial; on tab 5 it shows it and requests another. */
    @Test
    public void cancelShowsTheSharedInterstitialOnTabsTwoAndFive() throws Exception {
        StickerGSMainActivity activity = startMain();
        InterstitialAd shared = (InterstitialAd) field(InterstitialHelper.class, "interstitialAd");
        // Startup loads the shared ad, so it is ready before the first tap.
        assertTrue(shared.isLoaded());
        tap(showPage(activity, 1).getView().findViewById(R.id.stickers_grid), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertFalse(shared.isLoaded());
        // Page 1 shows the ad without requesting a new one, so none is loaded afterwards.
        assertFalse(InterstitialHelper.isInterstitialLoaded());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Page 4 is checked through the helper, which loads the shared ad again first.
        cancelShowsAndReloadsTheSharedAd(activity, 4);
    }

    /** Tab 5's Cancel shows nothing and requests nothing while no shared ad is loaded. */
    @Test
    public void cancelOnTabFiveWithoutALoadedAdOnlyCloses() throws Exception {
        StickerGSMainActivity activity = startMain();
        // Showing the ad here consumes it, so no shared ad is loaded when Cancel is pressed.
        InterstitialHelper.showInterstitial();
        tap(showPage(activity, 4).getView().findViewById(R.id.stickers_grid), 0);
        // Cleared after the tap, so the dialog's banner request is not counted and only Cancel's
        // log lines remain.
        ShadowLog.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(adLog().isEmpty());
        assertFalse(InterstitialHelper.isInterstitialLoaded());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Tab 4 loads and shows its own interstitial when its grid opens. */
    @Test
    public void tabFourLoadsAndShowsItsOwnInterstitial() throws Exception {
        StickerGSMainActivity activity = startMain();
        ShadowLog.clear();
        // Page 3 is tab four; its fragment's own interstitialAd field is read below.
        Object fragment = showPage(activity, 3);
        assertTrue(adLog().toString(), adLog().containsAll(List.of("interstitial loadAd", "interstitial show")));
        // A shown ad no longer reports itself loaded, so false proves this one was shown.
        assertFalse(((InterstitialAd) field(fragment, "interstitialAd")).isLoaded());
        assertTrue(InterstitialHelper.isInterstitialLoaded()); // the shared one is left alone
    }

    /** Share copies the sticker to sharingGif.gif and offers it through the FileProvider, or fails. */
    @Test
    public void shareCopiesTheStickerAndOpensTheChooser() throws Exception {
        StickerGSMainActivity activity = startMain();
        for (int tab : new int[] {0, 1, 2, 3, 4, 5, 6}) {
            // The tag is read after the tap, from the same grid cell, to learn which resource the
            // copy must match.
            tap(showPage(activity, tab).getView().findViewById(R.id.stickers_grid), 2);
            StickerTag tag = (StickerTag) ((GridView) showPage(activity, tab).getView().findViewById(R.id.stickers_grid)).getChildAt(2).getTag();
            ShadowDialog.getLatestDialog().findViewById(R.id.Share_button).performClick();

            File shared = new File(Environment.getExternalStorageDirectory(), "sharingGif.gif");
            try (InputStream in = activity.getResources().openRawResource(tag.getResourceId())) {
                // The raw resource bytes are compared with the file, so the copy must match byte
                // for byte, not be re-encoded.
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(shared.toPath()));
            }
            Intent send = sentThroughChooser("Share Gif");
            assertEquals("image/gif", send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream is offered as a content URI naming the file in the FileProvider's
            // external root.
            assertEquals("content://com.mydomain.fileprovider/external/sharingGif.gif", uri.toString());
        }
        // The shares of every page leave sharingGif.gif behind; the helper replaces it with a
        // directory.
        shareThatCannotCopyOpensNoChooser(activity, 0, 1, 2, 3, 4, 5, 6);
    }
}
