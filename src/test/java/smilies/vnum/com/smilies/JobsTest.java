/*
 * Drives each user-facing job through Robolectric: launching the splash, browsing tabs, opening a
 * group, using the emoji dialog, sharing, saving and measuring the screen. Every check looks at
 * what the screen or the started intents show. The static helpers are shared with RulesTest: they
 * build an EmojiActivity, tap grid items with real touch events, run posted main-looper work and
 * point at the Smilies folder where files are written. Tests needing disk writes must call
 * grantStorage before clicking share or save.
 */
package smilies.vnum.com.smilies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/**
 * One test a job of the app, each started as Android starts it and checked by what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Looks up a drawable's resource id by its name, so tests can compare against what an
     * ImageView was created from. getIdentifier gives 0 when no drawable has that name.
     */
    static int drawable(String name) {
        return app().getResources().getIdentifier(name, "drawable", app().getPackageName());
    }

    /**
     * Runs everything queued on the main looper, so that posted work such as layout passes and
     * click handling has happened before a test asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item at position as a finger would: RecyclerItemClickListener reads touches. */
    static void tap(RecyclerView recyclerView, int position) {
        // The item must already be laid out, or findViewByPosition gives null and the next line
        // throws. The touch point is the child's centre in the RecyclerView's coordinates: for a
        // child at left 0 and width 540, x is 270. Down and up are 50 ms apart, so the gesture
        // reads as a tap and not a long press.
        View child = recyclerView.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * The group string has a double space. The empty entry that split leaves must be dropped,
     * which is why position 1 shows fast5 in the dialog test.
     */
    static EmojiActivity emojiActivity() {
        Intent intent = new Intent(app(), EmojiActivity.class)
                .putExtra("emojiList", "fast4  fast5").putExtra("emojiTitle", "Racers");
        return Robolectric.buildActivity(EmojiActivity.class, intent).setup().get();
    }

    /**
     * This relies on tap idling the looper, so the click listener has already shown its dialog
     * when the latest one is fetched.
     */
    static Dialog openDialog(EmojiActivity activity, int position) {
        tap(activity.findViewById(R.id.myRecyclerview), position);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Folder on external storage where both share and save write their images.
     */
    static File smilies() {
        return new File(Environment.getExternalStorageDirectory(), "Smilies");
    }

    /**
     * Without this grant, share and save ask for the permission and write nothing, as RulesTest
     * checks.
     */
    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void launcherOpensSplashWhichStartsHomeAfterThreeSecondsAndFinishes() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        assertEquals(Splash.class.getName(), app().getPackageManager().resolveActivity(launcher, 0).activityInfo.name);

        // The clock is read before setup because setup itself moves the clock forward.
        long launched = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The logo is the first child of the root view of the splash layout.
        ImageView logo = (ImageView) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // Showing the window moves the clock on by a few frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launched + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Main2Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsFiveTitledTabsEachATwoColumnGridOfItsTiles() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        // Tab 4 is also titled Cool and reads the same cool arrays as tab 2, so both indexes point
        // at the cool resources.
        String[] titles = {"Fast", "Cool", "Smart", "Cool", "Celebrity"};
        int[] tileTitles = {R.array.fastArrayTitle, R.array.coolArrayTitle, R.array.smartArrayTitle, R.array.coolArrayTitle, R.array.celebrityArrayTitle};
        int[] names = {R.string.fastNames, R.string.coolNames, R.string.smartNames, R.string.coolNames, R.string.celebrityNames};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // Selecting the tab and then idling makes the pager create and lay out that page, so
            // its fragment can be found under FragmentPagerAdapter's "android:switcher:<pager
            // id>:<position>" tag.
            tabs.getTabAt(i).select();
            idle();
            RecyclerView grid = home.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.container + ":" + i).getView().findViewById(R.id.recyclerView);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            String[] expected = home.getResources().getStringArray(tileTitles[i]);
            // The names string holds one "@"-separated group per tile. A tile's image may be any
            // drawable named in its group, so the check accepts a match with any one of them.
            String[] groups = home.getString(names[i]).split("@");
            assertEquals(expected.length, grid.getAdapter().getItemCount());
            for (int t = 0; t < expected.length; t++) {
                View tile = grid.getLayoutManager().findViewByPosition(t);
                assertEquals(expected[t], ((TextView) tile.findViewById(R.id.textID)).getText().toString());
                int shown = shadowOf(((ImageView) tile.findViewById(R.id.imageID)).getDrawable()).getCreatedFromResId();
                boolean ofGroup = false;
                for (String name : groups[t].split(" ")) {
                    ofGroup |= drawable(name) == shown;
                }
                assertTrue(expected[t] + " shows an image of its group", ofGroup);
            }
        }
    }

    @Test
    public void tileTapOpensEmojiActivityWithThatGroupsTitleAndThreeColumnGrid() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // This taps tile 1 of the first tab, Fast. Its group is "fast4 fast5" and its title is
        // "Racers". Both go to EmojiActivity as extras and come out as the action-bar title and a
        // two-item grid of three columns.
        tap(home.findViewById(R.id.recyclerView), 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EmojiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("fast4 fast5", intent.getStringExtra("emojiList"));
        assertEquals("Racers", intent.getStringExtra("emojiTitle"));

        EmojiActivity emojis = Robolectric.buildActivity(EmojiActivity.class, intent).setup().get();
        assertEquals("Racers", emojis.getSupportActionBar().getTitle().toString());
        RecyclerView grid = emojis.findViewById(R.id.myRecyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        ImageView second = grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.imageID);
        assertEquals(drawable("fast5"), shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void upArrowBringsBackHomeWithClearTop() {
        EmojiActivity emojis = emojiActivity();
        shadowOf(emojis).clickMenuItem(android.R.id.home);
        Intent intent = shadowOf(emojis).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP makes Android close whatever sits above an existing home activity in the task,
        // so going up does not stack a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void emojiTapOpensTheDialogShowingThatEmoji() {
        Dialog dialog = openDialog(emojiActivity(), 1);
        assertTrue(dialog.isShowing());
        // The image is found inside relativeToShare, the view whose background the swatches colour
        // and whose contents are shared.
        ImageView image = dialog.findViewById(R.id.relativeToShare).findViewById(R.id.imageID);
        assertEquals(drawable("fast5"), shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyArrowTapMirrorsWhatTheImageShowsInEveryDialog() {
        EmojiActivity emojis = emojiActivity();
        Dialog dialog = openDialog(emojis, 0);
        ImageView image = dialog.findViewById(R.id.imageID);
        dialog.findViewById(R.id.left_arrow).performClick();
        assertEquals(180f, image.getRotationY(), 0f);
        dialog.findViewById(R.id.rightArrow).performClick();
        assertEquals(180f, image.getRotationX(), 0f);
        dialog.findViewById(R.id.left_arrow).performClick();
        assertEquals(0f, image.getRotationY(), 0f);
        assertEquals(180f, image.getRotationX(), 0f);

        dialog.dismiss();
        Dialog next = openDialog(emojis, 1);
        next.findViewById(R.id.rightArrow).performClick();
        assertEquals(180f, ((ImageView) next.findViewById(R.id.imageID)).getRotationX(), 0f);
    }

    @Test
    public void seekBarProgressIsTheRotationInDegrees() {
        Dialog dialog = openDialog(emojiActivity(), 0);
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(135);
        assertEquals(135f, dialog.findViewById(R.id.imageID).getRotation(), 0f);
    }

    @Test
    public void eachSwatchSetsTheBackgroundToItsColour() {
        Dialog dialog = openDialog(emojiActivity(), 0);
        // Pairs of swatch view id and expected ARGB colour; the accent swatch is fully
        // transparent, 0. The assertion message is the swatch's resource entry name, so a failure
        // says which one broke. The background must be a ColorDrawable for the cast to hold.
        int[][] swatches = {{R.id.accent_color, 0x00000000}, {R.id.aqua_color, 0xFF00FFFF}, {R.id.blue_color, 0xFF0000FF},
                {R.id.gray_color, 0xFF808080}, {R.id.green_color, 0xFF008000}, {R.id.lime_color, 0xFF00FF00},
                {R.id.maroon_color, 0xFF800000}, {R.id.prple_color, 0xFF800080}, {R.id.primaryDark_color, 0xFF303F9F},
                {R.id.black_collor, 0xFF000000}, {R.id.funsia_collor, 0xFFFF00FF}, {R.id.Olive_color, 0xFF808000},
                {R.id.red_color, 0xFFFF0000}, {R.id.primary_color, 0xFF3F51B5}, {R.id.navy_color, 0xFF000080},
                {R.id.silver_color, 0xFFC0C0C0}, {R.id.teal_color, 0xFF008080}, {R.id.white_color, 0xFFFFFFFF},
                {R.id.yellow_color, 0xFFFFFF00}};
        View background = dialog.findViewById(R.id.relativeToShare);
        for (int[] swatch : swatches) {
            dialog.findViewById(swatch[0]).performClick();
            assertEquals(dialog.getContext().getResources().getResourceEntryName(swatch[0]),
                    swatch[1], ((ColorDrawable) background.getBackground()).getColor());
        }
    }

    @Test
    public void shareWritesImageJpgAndOpensShareViaChooserThenCloses() {
        grantStorage();
        EmojiActivity emojis = emojiActivity();
        Dialog dialog = openDialog(emojis, 0);
        dialog.findViewById(R.id.shareLayout).performClick();

        File image = new File(smilies(), "image.jpg");
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(emojis).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWritesATimestampedPngScansItAndSaysSo() {
        grantStorage();
        Dialog dialog = openDialog(emojiActivity(), 0);
        dialog.findViewById(R.id.savegalleryLayout).performClick();

        File[] saved = smilies().listFiles();
        assertEquals(Arrays.toString(saved), 1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("myEmoji\\d{4}(-\\d\\d){5}image\\.png"));
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].toString()));
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /**
     * The qualifiers give density 3, which is 480 dpi. The diagonal is sqrt(2.25² + 4²) =
     * sqrt(21.0625) ≈ 4.5894 inches, within 0.001 of 4.589.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenSizeIsTheDiagonalInInches() {
        // 1080 x 1920 px at 480 dpi: 2.25 by 4 inches.
        assertEquals(4.589, emojiActivity().getScreenSize(), 0.001);
    }
}
