/*
 * Checks the rules under the jobs in JobsTest. These are how displayData pairs titles with "@"
 * groups, how both removeEmptyEntries copies drop blanks, and which item layout each screen width
 * picks. They also cover how share and save behave without the storage permission or when the
 * write fails. It reuses JobsTest's helpers for building activities, opening dialogs and checking
 * the Smilies folder.
 */
package smilies.vnum.com.smilies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static smilies.vnum.com.smilies.JobsTest.app;
import static smilies.vnum.com.smilies.JobsTest.drawable;
import static smilies.vnum.com.smilies.JobsTest.emojiActivity;
import static smilies.vnum.com.smilies.JobsTest.grantStorage;
import static smilies.vnum.com.smilies.JobsTest.openDialog;
import static smilies.vnum.com.smilies.JobsTest.smilies;

import android.Manifest;
import android.app.Dialog;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void displayDataPairsTitlesWithGroupsAndFailsWhenAGroupIsMissingOrEmpty() {
        // There are three groups but two titles: only the first two groups are used. getTempImages
        // keeps the group raw, with its spaces, while the image is picked from the group after its
        // blanks are removed, so it is fast3 or fast4.
        List<MyDataClass> tiles = MyDataClass.displayData(app(), "fast1 fast2@ fast3  fast4@fast5", new String[]{"A", "B"});
        assertEquals(2, tiles.size());
        assertEquals("A", tiles.get(0).getImgName());
        assertEquals("fast1 fast2", tiles.get(0).getTempImages());
        assertEquals("B", tiles.get(1).getImgName());
        assertEquals(" fast3  fast4", tiles.get(1).getTempImages());
        assertTrue(Arrays.asList(drawable("fast3"), drawable("fast4")).contains(tiles.get(1).getImgPath()));

        try {
            // Two groups with three titles fails when the third title reaches for a group that is
            // not there.
            MyDataClass.displayData(app(), "fast1@fast2", new String[]{"A", "B", "C"});
            fail("too few groups");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        try {
            // The middle group holds only spaces, so nothing is left to choose an image from, and
            // displayData must throw.
            MyDataClass.displayData(app(), "fast1@  @fast2", new String[]{"A", "B"});
            fail("empty group");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void bothRemoveEmptyEntriesDropNullAndEmptyStringsKeepingOrder() {
        // Java's split keeps leading and inner empty strings but drops trailing ones, so this
        // gives "", "a", "", "b". Both copies of removeEmptyEntries must reduce that to a and b
        // and must also skip null.
        String[] given = " a  b".split(" ");
        String[] withNull = {"c", null, "", "d"};
        assertArrayEquals(new String[]{"a", "b"}, MyDataClass.removeEmptyEntries(given));
        assertArrayEquals(new String[]{"a", "b"}, EmojiActivity.removeEmptyEntries(given));
        assertArrayEquals(new String[]{"c", "d"}, MyDataClass.removeEmptyEntries(withNull));
        assertArrayEquals(new String[]{"c", "d"}, EmojiActivity.removeEmptyEntries(withNull));
        assertArrayEquals(new String[0], EmojiActivity.removeEmptyEntries(new String[0]));
    }

    @Test
    public void emojiItemLayoutFollowsSmallestScreenWidth() {
        // Only onCreateViewHolder is used, so an empty list is enough.
        EmojiRecyclerviewAdapter adapter = new EmojiRecyclerviewAdapter(Collections.<MyDataClass>emptyList());
        // The three layouts differ by the height of their image: 80, 120 and 160 dp.
        int[][] widthAndHeight = {{480, 80}, {481, 120}, {768, 120}, {769, 160}};
        // Each pair checks one side of the two width boundaries, 480/481 and 768/769. Heights are
        // compared in pixels: 120 dp at density 2 must be 240.
        for (int[] expected : widthAndHeight) {
            RuntimeEnvironment.setQualifiers("sw" + expected[0] + "dp");
            FrameLayout parent = new FrameLayout(app());
            float density = parent.getResources().getDisplayMetrics().density;
            int height = adapter.onCreateViewHolder(parent, 0).itemView.getLayoutParams().height;
            assertEquals("sw" + expected[0] + "dp", Math.round(expected[1] * density), height);
        }
    }

    @Test
    public void shareAndSaveWithoutStoragePermissionAskForItAndWriteNothing() {
        for (int button : new int[]{R.id.shareLayout, R.id.savegalleryLayout}) {
            // A fresh activity each round makes the last permission request belong to this button.
            EmojiActivity emojis = emojiActivity();
            Dialog dialog = openDialog(emojis, 0);
            dialog.findViewById(button).performClick();

            ShadowActivity.PermissionsRequest request = shadowOf(emojis).getLastRequestedPermission();
            // Request code 1 is asked for. No Smilies folder is created, and the dialog stays open
            // so the user can try again.
            assertEquals(1, request.requestCode);
            assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            assertFalse(smilies().exists());
            assertTrue(dialog.isShowing());
        }
    }

    @Test
    public void aFailedSaveTellsTheUser() throws Exception {
        grantStorage();
        // A plain file where the Smilies folder should be makes the write fail.
        assertTrue(smilies().createNewFile());
        Dialog dialog = openDialog(emojiActivity(), 0);
        dialog.findViewById(R.id.savegalleryLayout).performClick();

        // A failed save still closes the dialog after showing its toast.
        assertEquals("Unable to save the image", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
