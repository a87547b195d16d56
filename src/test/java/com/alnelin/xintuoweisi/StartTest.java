package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.alnelin.ui.widget.NavLayout;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.fragment.GoodsFragment;
import com.alnelin.xintuoweisi.ui.fragment.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1 app start-up, A2 the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity main = TestApp.start();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof GoodsFragment);

        NavLayout nav = (NavLayout) main.findViewById(R.id.navbar);
        main.findViewById(R.id.navicon_list).performClick();
        TestApp.settle();
        shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof ListFragment);
        assertNotNull(nav);
    }
}
