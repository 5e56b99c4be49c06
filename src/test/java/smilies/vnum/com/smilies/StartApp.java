/*
 * Launches the app through Robolectric as the launcher would and prints the screen reached after
 * the splash. It resolves the launcher activity, builds it with an explicit component, and waits
 * out the splash delay on the main looper. It then builds the activity the splash asked for,
 * because Robolectric records started intents but does not launch them. Last, it prints the title,
 * each tab with its selected mark, and the tiles laid out on the first grid.
 */
package smilies.vnum.com.smilies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher would, on Robolectric, its host here, and prints the screen shown
 * after the splash. Not part of the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The splash class is resolved from the manifest rather than named, so the run follows
        // whatever the launcher category points at.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(found.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Launched " + splash.getLocalClassName() + "; waiting out the splash");
        // Three seconds covers the delay, since setup already advanced the clock a little;
        // JobsTest shows the start comes 3000 ms after launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Now showing " + home.getLocalClassName() + " \"" + home.getTitle() + "\"");
        TabLayout tabs = home.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("  tab: " + tabs.getTabAt(i).getText() + (tabs.getTabAt(i).isSelected() ? " (selected)" : ""));
        }
        RecyclerView tiles = home.findViewById(R.id.recyclerView);
        // getChildCount counts only attached views, so tiles scrolled out of the grid are not
        // printed.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println("    tile: " + ((TextView) tiles.getChildAt(i).findViewById(R.id.textID)).getText());
        }
    }
}
