/*
 * Finds every generated binding class by listing the classpath directory that holds
 * ActivityBannerBinding.class, then calls each class's static inflate reflectively. Failures are
 * collected instead of stopping at the first one. A binding whose inflate throws is recorded with
 * its cause, and the test then fails with all of them listed. It also fails if 100 or fewer
 * bindings inflated, so an empty or wrong directory cannot pass quietly.
 */
package com.melremex.admenotapp.databinding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.FragmentActivity;

/**
 * Inflates every binding class of this package through its own inflate: each
 * binding looks up its views by id and casts them to its field types, so a layout that lacks a
 * view, or holds one of another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // An activity's inflater, so that a layout holding a <fragment> inflates too.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                Robolectric.buildActivity(FragmentActivity.class).create().get(), R.style.AppTheme));
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        // ActivityBannerBinding serves only to locate the package directory. The lookup needs the
        // compiled classes to be plain files on disk, since File and list cannot read inside a
        // jar.
        File dir = new File(BindingLayoutsTest.class.getClassLoader()
                .getResource(pkg.replace('.', '/') + "/ActivityBannerBinding.class").toURI())
                .getParentFile();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            // Dropping the six characters of ".class" leaves the class name.
            Class<?> type = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
            try {
                ViewBinding binding;
                try {
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class,
                            ViewGroup.class, boolean.class).invoke(null, inflater, null, false);
                } catch (NoSuchMethodException e) {
                    // a <merge> layout: inflated into the parent it is given
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class,
                            ViewGroup.class).invoke(null, inflater,
                            new FrameLayout(inflater.getContext()));
                }
                assertTrue(type.getSimpleName(), binding.getRoot() != null);
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue("bindings inflated: " + inflated, inflated > 100);
    }
}
