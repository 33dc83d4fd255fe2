package com.renverix.owner;

import static org.junit.Assert.*;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void eachPermissionNameIsDeclaredAtSignatureLevel() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (Field f : Manifest.permission.class.getFields()) {
            PermissionInfo info = pm.getPermissionInfo((String) f.get(null), 0);
            assertEquals("com.renverix.owner", info.packageName);
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        }
        assertThrows(PackageManager.NameNotFoundException.class, () -> pm.getPermissionInfo("C2D_MESSAGE", 0));
    }
}
