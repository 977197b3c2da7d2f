/*
 * Checks the generated data binding classes under Robolectric, inflating with the application
 * wrapped in AppTheme. One test binds a value into item_contact_header and reads it back. The
 * other walks every layout in R.layout by reflection, keeps the ones DataBinderMapperImpl maps,
 * and checks that each inflates into the binding class named after it.
 */
package com.telritia.eventx.databinding;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.DataBinderMapperImpl;
import com.telritia.eventx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void boundVariableIsShownAfterPendingBindingsRun() {
        // Inflated against a throwaway parent without attaching to it.
        ItemContactHeaderBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_contact_header, new FrameLayout(context), false);

        binding.setDate("Mon, 14 Dec");
        // Binding updates are deferred; running them now puts the date into the view before it is
        // read.
        binding.executePendingBindings();

        assertEquals("Mon, 14 Dec", binding.date.getText().toString());
        // Binding the same root again returns the binding already attached to it.
        assertEquals(binding, DataBindingUtil.bind(binding.getRoot()));
    }

    /** Each of the mapper's layouts inflates into its own binding: its tags and slots match the Impl. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = field.getInt(null);
            // Only layouts whose layout/<name>_0 tag maps back to this exact id are bound layouts;
            // all others are skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
                continue;
            }
            FrameLayout parent = new FrameLayout(context);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, true);
            assertNotNull(name, binding);
            assertEquals(name, camelCase(name) + "BindingImpl", binding.getClass().getSimpleName());
            mapped++;
        }
        // Exactly 88 layouts must match, so adding a bound layout or removing one from the mapper
        // changes this count.
        assertEquals(88, mapped);
    }

    /**
     * Turns a layout name into its binding class stem, for example item_contact_header into
     * ItemContactHeader; a leading or doubled underscore gives an empty part, on which charAt(0)
     * throws.
     */
    private static String camelCase(String layoutName) {
        StringBuilder out = new StringBuilder();
        for (String part : layoutName.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
