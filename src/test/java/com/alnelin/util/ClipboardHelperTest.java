package com.alnelin.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClipboardHelperTest {

    @Test
    public void copiesTrimmedTextAndSaysSo() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardHelper.copy("  A1B2C3 ", context);
        assertEquals("A1B2C3", ClipboardHelper.paste(context));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
