/*
 * Inflates each layout whose XML file lives in the app's own src/main/res/layout folder, with a
 * BaseActivity as context, and gathers every failure before asserting. R.layout fields with no
 * matching file there are skipped, so the count check proves that each file in the folder had a
 * field.
 */
package com.zenlabex.mall.res;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.BaseActivity;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LayoutsTest extends AppTest {

    /** Every layout of src/main/res/layout inflates in an activity of the app's theme. */
    @Test
    public void everyLayoutInflates() throws Exception {
        BaseActivity a = open(BaseActivity.class);
        LayoutInflater inflater = LayoutInflater.from(a);
        // The path is relative, so the working directory must be the module folder.
        List<String> own = Arrays.asList(new File("src/main/res/layout").list());
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (Field f : R.layout.class.getFields()) {
            if (!own.contains(f.getName() + ".xml")) continue;
            n++;
            try {
                inflater.inflate(f.getInt(null), new FrameLayout(a), false);
            } catch (Throwable e) {
                // The deepest cause names the actual problem, because the outer exceptions only
                // wrap it.
                Throwable c = e;
                while (c.getCause() != null) c = c.getCause();
                failed.add(f.getName() + ": " + c);
            }
        }
        assertTrue("layouts checked: " + n, n == own.size());
        assertTrue(failed.size() + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
