package com.ss.yutubox;

import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.activity.ActivitySplash;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
