/*
 * Robolectric tests that load the overlay as an app and check its package identity, resource
 * names, colours, drawables, styles and a boolean config. Each test reads resources through the
 * shared application and its Resources, so no call order is needed. Several tests walk the
 * generated R classes by reflection, so any new resource is covered automatically.
 */
package Overlay.H3X.Framework.Bas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    /**
     * The application Robolectric builds for this test class supplies the package manager,
     * colours, drawables and themes used below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void loadsAsTheOverlayPackage() throws Exception {
        assertEquals(BuildConfig.APPLICATION_ID, app.getPackageName());
        PackageInfo info = app.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    }

    @Test
    public void everyFieldOfRNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Style fields turn resource dots into underscores, so
                // Theme_DeviceDefault_Light_Dialog is checked as Theme.DeviceDefault.Light.Dialog.
                String entry = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // The expected full name takes the form package:type/entry, such as the
                // application ID followed by ":color/theme_accent".
                assertEquals(BuildConfig.APPLICATION_ID + ":" + type.getSimpleName() + "/" + entry,
                        res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void accentsReferToThemeAccentAndPlainColoursGiveTheirOwn() {
        int accent = app.getColor(R.color.theme_accent);
        assertEquals(accent, app.getColor(R.color.accent_material_dark));
        assertEquals(accent, app.getColor(R.color.accent_material_light));
        assertEquals(0xFF424242, app.getColor(R.color.darker_gray));
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), app.getDrawable(field.getInt(null)));
        }
    }

    @Test
    public void dialogThemeGivesItsItemsAndInheritsFloating() {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_DeviceDefault_Light_Dialog, true);
        TypedValue value = new TypedValue();
        // With reference resolution on, a boolean attribute reads back as nonzero data when true.
        assertTrue(theme.resolveAttribute(R.attr.backgroundDimEnabled, value, true) && value.data != 0);
        assertTrue(theme.resolveAttribute(R.attr.windowBackground, value, true));
        // The same TypedValue is reused, so this compares the background resolved by the previous
        // call.
        assertEquals(app.getColor(R.color.exposed_bg_light), value.data);
        // The dialog style is not shown setting this framework attribute, so the true value must
        // come from its parent chain.
        assertTrue(theme.resolveAttribute(android.R.attr.windowIsFloating, value, true) && value.data != 0);
    }

    @Test
    public void widgetStyleInheritsFromItsFrameworkParent() {
        TypedArray array = app.obtainStyledAttributes(R.style.Widget_DeviceDefault_Light_Button,
                new int[] {android.R.attr.background});
        // Index 0 is the only attribute requested, android.R.attr.background.
        assertTrue(array.hasValue(0));
        array.recycle();
    }

    @Test
    public void invertsColorsOnDoze() {
        assertTrue(res.getBoolean(R.bool.config_invert_colors_on_doze));
    }
}
