/*
 * Inflates every listed view-binding class by reflection under the app theme and checks that each
 * returns a root view. A layout that fails to inflate under Robolectric fails this test, with the
 * binding's name as the message.
 */
package com.callanex.zee2;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        // Binding class names without their "Binding" suffix; a layout that is missing or renamed
        // shows up as a ClassNotFoundException.
        String[] bindings = {"AboutCommentsInternal", "AboutInformations", "ActivityAddDurOrCreds",
                "ActivityAddNumberCcp", "ActivityBilling", "ActivityDashbord", "ActivityPrivacyPolicy",
                "ActivitySplash", "ContentAddNumberCcp", "CustomLayout", "FragmentAdd", "FragmentAddUser",
                "FragmentList", "FragmentListListRow", "FragmentUser", "FragmentUserHelp", "FragmentUserInfo",
                "FragmentUserList", "FragmentUserListRow", "SettingsActivity", "YourSettingsLayout"};
        // Inflates inside a wrapper that applies AppTheme, so the layouts resolve their theme
        // attributes against it.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String name : bindings) {
            Class<?> c = Class.forName("com.callanex.zee2.databinding." + name + "Binding");
            Method inflate = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            // Calls the static inflate with a null receiver and a new FrameLayout as the parent,
            // with attachToParent set to true.
            Object binding = inflate.invoke(null, inflater, new FrameLayout(context), true);
            assertNotNull(name, c.getMethod("getRoot").invoke(binding));
        }
    }
}
