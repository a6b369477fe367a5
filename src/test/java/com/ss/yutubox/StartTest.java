/*
 * Runs the splash screen under Robolectric and checks where it leads and what it stores. With no
 * saved login it moves on to the login screen, and with a saved session and login flag it moves on
 * to home. Two tests make the test server announce version 2: the splash then stores the reply and
 * downloads an apk whose md5 matches, and a forced update shows a progress dialog and starts the
 * package installer instead of any next screen. The last test leaves the splash while its tappable
 * start image shows, then taps that image and follows home on to a web page with the stored ad
 * url.
 */
package com.ss.yutubox;

import android.app.Dialog;
import android.content.Intent;

import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.activity.ActivitySplash;
import com.ss.yutubox.activity.ActivityWebPage;
import com.ss.yutubox.utils.MD5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.FilePaths;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void freshStartShowsLogin() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        next(splash, ActivityLogin.class);
    }

    @Test
    public void storedLoginShowsHome() {
        // The session and the login flag are both set before the splash is built, since it reads
        // them while it starts.
        UserPrefs.setSession("s");
        UserPrefs.setLogin(true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        next(splash, ActivityHome.class);
    }

    @Test
    public void versionReplyIsStored() {
        server.setVersion(2, false);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitFor(() -> UserPrefs.getNewVersionCode() == 2);
        assertEquals(false, UserPrefs.isForceUpdate());
        // The regex strips everything after the last slash, so only the folder of the stored
        // update url is compared: for example, a url ending in /files/app.apk is cut to the server
        // url plus /files/.
        assertEquals(server.url() + "/files/", UserPrefs.getUpdateUrl().replaceAll("[^/]+$", ""));
        // the apk is fetched from the stored url in the background and matches the stored md5
        File apk = new File(FilePaths.getAppDir() + "apk", splash.getString(R.string.app_name) + "2.apk");
        waitFor(() -> apk.exists() && MD5Utils.MD5File(apk).equals(UserPrefs.getNewApkMd5()));
    }

    @Test
    public void forcedUpdateShowsProgressAndInstalls() {
        MoreTest.sameExternalStorage();
        MoreTest.noApk();
        server.setVersion(2, true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The one-element array lets the lambda keep the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // the installer, and neither Login nor Home
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // The installer is the only start expected, so a second started activity would mean the
        // splash also moved on.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(str(R.string.toast_version_force), toast());
        assertTrue(MoreTest.text(dialog, R.id.tv_dialog_progress).endsWith("%"));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void startImageTapOpensAd() {
        loginOwner();
        waitFor(() -> UserPrefs.getAdUrl().startsWith("http"));   // ShopUtil.getStart has downloaded files/start.png
        // leaving while the start image shows: nothing opens 2 s later
        ActivityController<ActivitySplash> left = Robolectric.buildActivity(ActivitySplash.class).setup();
        waitFor(() -> left.get().findViewById(R.id.iv_splash_start).hasOnClickListeners());
        // Pause, stop and destroy, in this lifecycle order, model the user leaving the screen.
        left.pause().stop().destroy();
        // Running the main looper 3 s ahead passes the 2 s delay, so any start still queued would
        // have happened by now.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextScreen(left.get()));
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.iv_splash_start).hasOnClickListeners());
        click(splash, R.id.iv_splash_start);
        ActivityHome home = next(splash, ActivityHome.class);
        assertTrue(home.getIntent().getBooleanExtra("ad", false));
        assertEquals(UserPrefs.getAdUrl(), next(home, ActivityWebPage.class).getIntent().getStringExtra("url"));
    }
}
