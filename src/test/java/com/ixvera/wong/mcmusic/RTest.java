/*
 * Robolectric tests check the generated R class against the app's resources as loaded in a
 * simulated Android runtime. One test walks every nested R type by reflection and checks that each
 * id maps back to that type and field name. The others read concrete values, the application's
 * label, icon and theme, and the splash theme's attributes, all through one Resources object per
 * test instance.
 */
package com.ixvera.wong.mcmusic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so getInt is given null as the receiver.
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        // Dotted style names such as Theme.App.SplashScreen become underscored fields, so
        // underscores are turned back into dots before comparing.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(name, res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void valuesAreTheAppsSettings() {
    // Colours compare as ARGB ints, where the leading ff is full opacity.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
  }

  @Test
  public void appStartsWithItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeTakesItsBackgroundAndAppThemesPrimaryColour() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The resolve helper returns resource ids, so these lines check which colour resource the
    // theme points to, not its value.
    assertEquals(R.color.splashscreen_background, resolve(theme, android.R.attr.windowBackground));
    assertEquals(R.color.colorPrimary, resolve(theme, android.R.attr.colorPrimary));
  }

  private static int resolve(Resources.Theme theme, int attr) {
    TypedValue value = new TypedValue();
    // Passing true follows references through to the final entry.
    theme.resolveAttribute(attr, value, true);
    return value.resourceId;
  }
}
