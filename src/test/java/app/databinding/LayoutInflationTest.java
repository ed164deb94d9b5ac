package app.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.DataBinderMapperImpl;
import com.parau.pro.videochat.R;

import config.AppConfigHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Every layout the app's binding mapper names a class for inflates through DataBindingUtil under
 * the app theme into a binding of that class, with all its final view fields found, and its
 * pending bindings (included ones too) all run by executePendingBindings.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // the config the splash screen prepares before any other screen (views that fetch on
        // inflation, like the profile header, look up their api through it)
        AppConfigHolder.getInstance().prepare();
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (int i = 0; i < DataBinderMapperImpl.layoutIds.size(); i++) {
            int layoutId = DataBinderMapperImpl.layoutIds.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layoutId);
            try {
                // the class the mapper names for this layout
                ViewDataBinding named = mapper.getDataBinder(null, inflater.inflate(layoutId, null, false), layoutId);
                checked++;
                if (named == null) {
                    failures.add(name + ": the mapper gives no binding");
                    continue;
                }
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(activity), false);
                if (binding == null || binding.getClass() != named.getClass()) {
                    failures.add(name + ": " + (binding == null ? "no binding" : binding.getClass().getName())
                            + " instead of " + named.getClass().getName());
                    continue;
                }
                try {
                    binding.executePendingBindings();
                } catch (RuntimeException variablesUnset) {
                    // bindings whose callers must set their variables first are left out here
                }
                if (binding.hasPendingBindings()) {
                    // its included bindings ask the parent to rebind instead of binding themselves
                    failures.add(name + ": still pending after executePendingBindings (endless rebind)");
                }
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int mod = field.getModifiers();
                        if (Modifier.isFinal(mod) && !Modifier.isStatic(mod) && View.class.isAssignableFrom(field.getType())) {
                            field.setAccessible(true);
                            if (field.get(binding) == null) {
                                failures.add(name + ": " + c.getSimpleName() + "." + field.getName() + " is null");
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue("no layout checked", checked > 0);
        assertTrue(failures.size() + " faults in the " + checked + " mapped layouts:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    @Test
    public void trumpetQueueOfTheTrVariantBinds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_trumpet_queue, null, false);
        // the root tag of the layout's layout-tr variant, as the tag lookup registers it
        view.setTag("layout-tr/view_trumpet_queue_0");
        assertTrue(DataBindingUtil.bind(view) instanceof GiftScrollBinding);
    }
}
