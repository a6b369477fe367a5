package com.ss.yutubox;

import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.activity.ActivitySplash;
import com.ss.yutubox.utils.MD5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import unnamed.FilePaths;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void freshStartShowsLogin() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedLoginShowsHome() {
        UserPrefs.setSession("s");
        UserPrefs.setLogin(true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionReplyIsStored() {
        server.setVersion(2, false);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitFor(() -> UserPrefs.getNewVersionCode() == 2);
        assertEquals(false, UserPrefs.isForceUpdate());
        assertEquals(server.url() + "/files/", UserPrefs.getUpdateUrl().replaceAll("[^/]+$", ""));
        // the apk is fetched from the stored url in the background and matches the stored md5
        File apk = new File(FilePaths.getAppDir() + "apk", splash.getString(R.string.app_name) + "2.apk");
        waitFor(() -> apk.exists() && MD5Utils.MD5File(apk).equals(UserPrefs.getNewApkMd5()));
    }
}
