/*
 * Robolectric tests that check the generated Manifest.permission and R classes against what the
 * packaged app declares. Every permission constant must resolve to a signature-level permission
 * owned by the app package. Every resource id must map back to its own type and name and load a
 * usable value. The styleable index arrays must read attributes back correctly. The tests share
 * only the application from RuntimeEnvironment and need no call order.
 */
package com.renverix.owner;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void eachPermissionNameIsDeclaredAtSignatureLevel() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Each public field is a static String constant, so f.get(null) needs no instance.
        for (Field f : Manifest.permission.class.getFields()) {
            PermissionInfo info = pm.getPermissionInfo((String) f.get(null), 0);
            assertEquals("com.renverix.owner", info.packageName);
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        }
        // The bare name without a package prefix must not be found.
        assertThrows(PackageManager.NameNotFoundException.class, () -> pm.getPermissionInfo("C2D_MESSAGE", 0));
    }

    @Test
    public void eachIdNamesItsResourceAndLoads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields are int arrays and index positions, not resource ids, so getInt and
            // getResourceName cannot be applied to them.
            if (type == R.styleable.class) continue;
            String kind = type.getSimpleName();
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                // For example, field app_name in R.string must map to
                // "com.renverix.owner:string/app_name".
                assertEquals("com.renverix.owner:" + kind + "/" + f.getName(), res.getResourceName(id));
                // Kinds not listed here, such as attr or id, get only the name check above.
                switch (kind) {
                    case "string": assertFalse(res.getString(id).isEmpty()); break;
                    // A color only has to load without throwing; its value is not checked.
                    case "color": res.getColorStateList(id, null); break;
                    case "drawable": case "mipmap": assertNotNull(res.getDrawable(id, null)); break;
                    case "integer": assertTrue(res.getInteger(id) > 0); break;
                    case "xml":
                        XmlResourceParser xml = res.getXml(id);
                        // The first next() is discarded; the second must land on a named start
                        // tag, so a file with no element fails.
                        xml.next();
                        assertEquals(XmlResourceParser.START_TAG, xml.next());
                        assertNotNull(xml.getName());
                }
            }
        }
        // The pressed state must pick the separately declared pressed color out of the state list.
        int[] pressed = {android.R.attr.state_pressed};
        assertEquals(res.getColor(R.color.common_google_signin_btn_text_dark_pressed, null),
                res.getColorStateList(R.color.common_google_signin_btn_text_dark, null).getColorForState(pressed, 0));
        // The label the manifest gives the application must match app_name.
        assertEquals(res.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }

    @Test
    public void styledAttributesReadBackThroughStyleable() {
        // Values are given as text, as in a layout file, so enum names and booleans go through the
        // attr definitions.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonSize, "icon_only")
                .addAttribute(R.attr.colorScheme, "light")
                .addAttribute(R.attr.scopeUris, "profile")
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true")
                .build();
        Context app = RuntimeEnvironment.getApplication();
        TypedArray button = app.obtainStyledAttributes(attrs, R.styleable.SignInButton);
        // The -1 default tells a missing attribute apart from a resolved one; icon_only is
        // expected to resolve to 2 and light to 1.
        assertEquals(2, button.getInt(R.styleable.SignInButton_buttonSize, -1));
        assertEquals(1, button.getInt(R.styleable.SignInButton_colorScheme, -1));
        assertEquals("profile", button.getString(R.styleable.SignInButton_scopeUris));
        // The same AttributeSet is read through a second styleable, which picks out only its own
        // attributes.
        TypedArray image = app.obtainStyledAttributes(attrs, R.styleable.LoadingImageView);
        assertEquals(2, image.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        // A delta of 0 requires exactly 1.5f, which a float stores exactly.
        assertEquals(1.5f, image.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(image.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }
}
