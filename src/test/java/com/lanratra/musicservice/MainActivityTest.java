/*
 * Starts MainActivity under Robolectric and checks which tab is visible by looking up the
 * fragments tagged "main", "music" and "mine". The first test waits until both home lists have
 * items. It then checks for a text starting with "￥" and a storage permission request. The second
 * test taps each tab icon and drains the main looper after each tap so that the tab switch has run
 * before the check. Then, through the controller, it hands the running instance a new intent
 * carrying the "activity_type" extra, which must switch the tab by itself.
 */
package com.lanratra.musicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratra.musicservice.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** S1 start and S2 tabs, through the real MainActivity. */
public class MainActivityTest extends AppTestBase {

    /**
     * A fragment counts as shown only if it exists under the tag, is added and is not hidden. A
     * hidden tab whose fragment is still attached therefore counts as not shown.
     */
    private static boolean shown(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void startShowsHomeTabWithTheServersListsAndAsksForStorage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView selected = activity.findViewById(R.id.rv_main_selected);
        final RecyclerView crowdfunding = activity.findViewById(R.id.rv_main_recharge);
        // Both lists need an adapter with at least one item before the tab and price checks run,
        // so the checks never see half-loaded lists.
        waitUntil("home lists", () -> selected.getAdapter() != null && selected.getAdapter().getItemCount() > 0
                && crowdfunding.getAdapter() != null && crowdfunding.getAdapter().getItemCount() > 0);

        assertTrue(shown(activity, "main"));
        assertFalse(shown(activity, "music"));
        assertTrue(texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("￥")));
        // Checking for null first makes a missing request fail as an assertion instead of a
        // NullPointerException on the next line.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Test
    public void tabIconsAndTheActivityTypeExtraSwitchTabs() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        activity.findViewById(R.id.iv_music_copyright_main).performClick();
        // The tab change is queued on the main looper, so it has to be drained before the
        // fragments are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "music"));
        assertFalse(shown(activity, "main"));

        activity.findViewById(R.id.iv_mine_main).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "mine"));
        assertFalse(shown(activity, "music"));

        activity.findViewById(R.id.iv_index_main).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "main"));
        assertFalse(shown(activity, "mine"));

        // The app's own starts of the home screen reach this one (singleTask), as here.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // Pausing, delivering newIntent and resuming mirrors a relaunch reaching the existing
        // singleTask instance, so the same activity object is checked afterwards; the value "one"
        // is what selects the music tab here.
        controller.pause().newIntent(new Intent(activity, MainActivity.class).putExtra("activity_type", "one")).resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "music"));
        assertFalse(shown(activity, "main"));
    }
}
