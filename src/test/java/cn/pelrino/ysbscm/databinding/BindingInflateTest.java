/*
 * Finds every generated binding class by listing the class files next to the compiled R class,
 * then inflates each one through its static inflate method. It collects each failure as a line of
 * text instead of stopping at the first, and fails once at the end with them all.
 */
package cn.pelrino.ysbscm.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import cn.pelrino.ysbscm.R;

/** Every binding class of the build inflates its layout with every view it names, of its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Works only while classes sit in a directory on disk, because the resource URI is turned
        // into a File.
        File dir = new File(new File(R.class.getClassLoader().getResource("cn/pelrino/ysbscm/R.class").toURI())
                .getParentFile(), "databinding");
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // Skips everything in the folder that is not a binding class, such as other generated
            // classes.
            if (!name.endsWith("Binding.class")) continue;
            Class<?> cls = Class.forName("cn.pelrino.ysbscm.databinding." + name.replace(".class", ""));
            count++;
            try {
                ViewBinding binding;
                try {
                    // Bindings whose layout has an ordinary root offer a one-argument inflate;
                    // NoSuchMethodException marks the ones that need a parent.
                    binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // A <merge> root inflates into its parent.
                    binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(activity));
                }
                for (Field f : cls.getFields()) {
                    // The public non-static fields are the bound views; a null one means the
                    // inflated layout lacks a view with that id.
                    if (!Modifier.isStatic(f.getModifiers()) && f.get(binding) == null) {
                        failures.add(cls.getSimpleName() + "." + f.getName() + " is null");
                    }
                }
            } catch (Exception e) {
                // Reflection wraps errors in InvocationTargetException, so the chain is followed
                // to the root cause, for example a missing view's inflate error.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        // Stops an empty or wrongly located folder from passing with nothing checked.
        assertTrue("no binding classes found", count > 0);
        // The message joins all failures, one per line, so a single run shows every broken
        // binding.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
