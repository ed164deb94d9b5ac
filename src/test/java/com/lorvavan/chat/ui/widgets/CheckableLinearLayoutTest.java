/*
 * Checks that the layout, themed with the app theme, passes its checked state to its first
 * checkable child: a TextView added first is skipped and the CheckBox after it takes the toggle.
 */
package com.lorvavan.chat.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.parau.pro.videochat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // App itself is not in the build yet
public class CheckableLinearLayoutTest {

    @Test
    public void checksTheFirstCheckableChildUnderTheAppTheme() {
        Context app = RuntimeEnvironment.getApplication();
        // R.style.AppTheme is resolved against this package, so the test first confirms the
        // application carries the app's package name.
        assertEquals("com.parau.pro.videochat", app.getPackageName());
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        CheckableLinearLayout row = new CheckableLinearLayout(themed);
        // With no children yet, the row reports unchecked.
        assertFalse(row.isChecked());

        row.addView(new TextView(themed));
        CheckBox box = new CheckBox(themed);
        row.addView(box);
        row.toggle();
        assertTrue(box.isChecked());
        // Clearing the state goes through the row and is read back through the row as well.
        row.setChecked(false);
        assertFalse(row.isChecked());
    }
}
