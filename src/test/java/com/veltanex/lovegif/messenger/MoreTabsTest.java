/*
 * Robolectric tests of the main screen's pages after the emoji tabs. Pages 7 and 10 show GIF
 * stickers in a preview dialog, pages 8 and 9 open the full-image viewer, and pages 11 to 15 list
 * quotes from Quotes' arrays. The checks follow each tap to the intent or dialog it produces, and
 * on to the viewer or message screen built from that intent, so the extras each side uses must
 * match.
 */
package com.veltanex.lovegif.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.veltanex.lovegif.messenger.fragment.MessengerFullImageViewFragmentActivity;
import com.veltanex.lovegif.messenger.lib.JazzyViewPager;
import com.veltanex.lovegif.messenger.model.StickerTag;
import com.veltanex.lovegif.messenger.quotes.Quotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The four sticker tabs and five quote tabs after the seven emoji tabs. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabsTest extends AppTestSupport {

    /** Both GIF tabs play the tapped GIF, link to their store pages and share it. */
    @Test
    public void gifTabsPlayLinkAndShare() throws Exception {
        StickerGSMainActivity activity = startMain();
        // tabs, categories and stores are parallel arrays: entry i of each describes the same
        // page.
        int[] tabs = {7, 10};
        String[] categories = {"lovegif", "lovebird"};
        // Each pair holds the targets of the two dialog icons, icp first and icps second.
        String[][] stores = {
            {"https://play.google.com/store/apps/details?id=com.example.stickerapp&hl=en", "https://play.google.com/store/apps/details?id=com.example.quoteapp&hl=en"},
            {"https://play.google.com/store/apps/details?id=com.example.emojipack&hl=en", "https://play.google.com/store/apps/details?id=com.example.textart&hl=en"}};
        for (int i = 0; i < 2; i++) {
            GridView grid = showPage(activity, tabs[i]).getView().findViewById(R.id.stickers_grid);
            assertEquals(3, grid.getAdapter().getCount());
            // Cell 1 holds the second sticker, so its caption ends in 2, for example lovegif2.
            StickerTag tag = (StickerTag) grid.getChildAt(1).getTag();
            assertEquals(categories[i] + 2, tag.caption);
            tap(grid, 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ImageView image = dialog.findViewById(R.id.img);
            // The cast requires the dialog image to hold Glide's GIF drawable rather than a still
            // bitmap.
            GifDrawable gif = (GifDrawable) image.getDrawable();
            image.onVisibilityAggregated(true); // the host leaves its windows' visibility at GONE
            // ImageView hands aggregated visibility to its drawable, and the GIF is only expected
            // to run once it has been told it is visible.
            assertTrue(gif.isRunning());
            assertEquals(2, gif.getFrameCount());

            dialog.findViewById(R.id.icp).performClick();
            // Each icon click records one VIEW intent, popped here in click order.
            assertEquals(Uri.parse(stores[i][0]), nextStarted().getData());
            dialog.findViewById(R.id.icps).performClick();
            assertEquals(Uri.parse(stores[i][1]), nextStarted().getData());

            // Share copies the raw GIF bytes, as on the emoji tabs, and offers them through the
            // same FileProvider URI.
            dialog.findViewById(R.id.Share_button).performClick();
            try (InputStream in = activity.getResources().openRawResource(tag.getResourceId())) {
                File shared = new File(Environment.getExternalStorageDirectory(), "sharingGif.gif");
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(shared.toPath()));
            }
            Intent send = sentThroughChooser("Share Gif");
            assertEquals("image/gif", send.getType());
            assertEquals("content://com.mydomain.fileprovider/external/sharingGif.gif", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }
        // Runs after the successful shares, which left the file in place; the helper turns it into
        // a directory.
        shareThatCannotCopyOpensNoChooser(activity, tabs);
    }

    /** On the second GIF tab Cancel shows the shared interstitial, requests another, closes. */
    @Test
    public void gifStickerCancelShowsAndReloadsTheSharedInterstitial() throws Exception {
        // Page 10 is the second GIF tab; the helper loads the shared ad before tapping.
        cancelShowsAndReloadsTheSharedAd(startMain(), 10);
    }

    /** On the two full-image tabs a tap opens the viewer at that sticker of that category. */
    @Test
    public void fullImageTabsOpenTheViewerAtTheTappedSticker() throws Exception {
        StickerGSMainActivity activity = startMain();
        int[] tabs = {8, 9};
        String[] categories = {"couple", "teddy"};
        for (int i = 0; i < 2; i++) {
            Fragment fragment = showPage(activity, tabs[i]);
            // On these pages, tapping cell 2 starts the viewer instead of opening a dialog.
            tap(fragment.getView().findViewById(R.id.stickers_grid), 2);
            Intent intent = nextStarted();
            assertEquals(MessengerFullImageViewFragmentActivity.class.getName(), intent.getComponent().getClassName());
            // "position" is the grid position and "nostickers" the page count the viewer builds;
            // both tabs hold three stickers.
            assertEquals(2, intent.getIntExtra("position", -1));
            assertEquals(categories[i], intent.getStringExtra("item"));
            assertEquals(3, intent.getIntExtra("nostickers", -1));

            // The viewer is built from the recorded intent itself, so it must open at the tapped
            // page.
            MessengerFullImageViewFragmentActivity viewer =
                    Robolectric.buildActivity(MessengerFullImageViewFragmentActivity.class, intent).setup().get();
            idle();
            JazzyViewPager pager = viewer.findViewById(R.id.pager);
            assertEquals(2, pager.getCurrentItem());
            assertNotNull(((ImageView) pager.findViewForPosition(2)).getDrawable());
        }
        // Page 8's fragment holds its own interstitialAd, still loaded after the taps, so opening
        // the viewer did not show it.
        assertTrue(((InterstitialAd) field(showPage(activity, 8), "interstitialAd")).isLoaded());
    }

    /** Each quote tab lists every entry of its array, one row each, swinging in. */
    @Test
    public void quoteTabsListEveryQuote() {
        StickerGSMainActivity activity = startMain();
        // The arrays are in page order: page 11 lists loveQuotes and page 15 loveShayari.
        String[][] arrays = {Quotes.loveQuotes, Quotes.breakupQuotes, Quotes.friendshipQuotes, Quotes.birthdayWishes, Quotes.loveShayari};
        for (int i = 0; i < 5; i++) {
            ListView list = showPage(activity, 11 + i).getView().findViewById(R.id.listView_card);
            // The list's adapter is the swing-in animation wrapper, and its count must equal the
            // array's length.
            assertTrue(list.getAdapter() instanceof SwingBottomInAnimationAdapter);
            assertEquals(arrays[i].length, list.getAdapter().getCount());
            for (int row = 0; row < arrays[i].length; row++) {
                // A null convertView inflates a fresh row for each position, so every quote is
                // checked even if it is off screen.
                TextView text = list.getAdapter().getView(row, null, list).findViewById(R.id.textView1);
                assertEquals(arrays[i][row], text.getText().toString());
            }
        }
    }

    /** A reused quote row keeps its holder and shows, and tags, the quote of its new position. */
    @Test
    public void reusedQuoteRowShowsItsNewQuote() {
        StickerGSMainActivity activity = startMain();
        ListView list = showPage(activity, 11).getView().findViewById(R.id.listView_card);
        View row = list.getChildAt(0);
        Object holder = row.getTag();
        // Row 0, passed back as convertView for position 3, must be reused together with its
        // holder.
        assertSame(row, list.getAdapter().getView(3, row, list));
        assertSame(holder, row.getTag());
        TextView label = row.findViewById(R.id.textView1);
        assertEquals(Quotes.loveQuotes[3], label.getText().toString());
        // The label is also tagged with its quote, and the tag must follow the new position.
        assertEquals(Quotes.loveQuotes[3], label.getTag());
    }

    /** Tapping a quote opens the message screen with exactly that quote, to share as text. */
    @Test
    public void tappingAQuoteOpensTheMessageScreen() {
        StickerGSMainActivity activity = startMain();
        String[][] arrays = {Quotes.loveQuotes, Quotes.breakupQuotes, Quotes.friendshipQuotes, Quotes.birthdayWishes, Quotes.loveShayari};
        // Declared outside the loop, so the last intent, from page 15, opens the message screen
        // below.
        Intent intent = null;
        for (int i = 0; i < 5; i++) {
            tap(showPage(activity, 11 + i).getView().findViewById(R.id.listView_card), 1);
            intent = nextStarted();
            assertEquals(MessengerMessageFragmentActivity.class.getName(), intent.getComponent().getClassName());
            // The "message" extra and msgArray[position] must name the same quote; the message
            // screen reads only the array and the index.
            assertEquals(arrays[i][1], intent.getStringExtra("message"));
            assertEquals(1, intent.getIntExtra("position", -1));
            assertArrayEquals(arrays[i], intent.getStringArrayExtra("msgArray"));
        }

        MessengerMessageFragmentActivity message =
                Robolectric.buildActivity(MessengerMessageFragmentActivity.class, intent).setup().get();
        // The message screen indexes msgArray by position, so it shows loveShayari[1].
        assertEquals(Quotes.loveShayari[1], ((TextView) message.findViewById(R.id.message)).getText().toString());
        message.findViewById(R.id.Btnshare).performClick();
        assertEquals(Quotes.loveShayari[1], sentThroughChooser("Share Message").getStringExtra(Intent.EXTRA_TEXT));
    }
}
