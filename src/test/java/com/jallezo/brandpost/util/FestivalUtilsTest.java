package com.jallezo.brandpost.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplyCipher;

/** The prefs helper that the start rests on, and the reply cipher it reads the server with. */
@RunWith(RobolectricTestRunner.class)
public class FestivalUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prefsHelperDefaultsAndOneStore() {
        FestivalUtils prefs = new FestivalUtils(context);
        assertNull(prefs.getStringValue("date"));
        assertEquals("", prefs.getStringOrEmpty("date"));
        assertEquals(-1, prefs.getIntValue("current_flag", -1));
        assertEquals(0, prefs.getIntOrZero("delete_db"));
        assertEquals("1", prefs.getStringWithDefault("isshow", "1"));
        assertEquals("0", FestivalUtils.getMainPrefsStringOr(context, "is_profile_update", "0"));

        // app_config keys are saved as strings by the splash and read as ints elsewhere
        prefs.saveStringValue("is_login_hide", "1");
        assertEquals(1, FestivalUtils.getIntFromMainPrefs(context, "is_login_hide", 0));
        FestivalUtils.putMainPrefsString(context, "main_data", "{}");
        assertEquals("{}", prefs.getStringOrEmpty("main_data"));
    }

    @Test
    public void dailyClearKeepsTheSession() {
        FestivalUtils.saveLoginSession(context, "a@b.example", "7", "gl", "s-7", "{}", 0);
        FestivalUtils.setPurchaseStatus(context, true);
        FestivalUtils prefs = new FestivalUtils(context);
        prefs.saveStringValue("maintenance_msg", "soon");

        prefs.clearPrefs(context);

        assertTrue(FestivalUtils.isLoggedIn(context));
        assertEquals("7", FestivalUtils.getUserId(context));
        assertFalse(FestivalUtils.isPurchased(context));
        assertEquals("", prefs.getStringOrEmpty("maintenance_msg"));

        FestivalUtils.clearLoginSession(context);
        assertFalse(FestivalUtils.isLoggedIn(context));
    }

    @Test
    public void signatureHashKeysTheReplyCipher() throws Exception {
        String useId = FestivalUtils.getSignatureHash(context);
        assertTrue(useId.length() >= 32);
        assertEquals(useId, FestivalUtils.getSignatureHash(context));

        String sent = ReplyCipher.encrypt("[{\"id\":\"1\"}]", useId);
        AesCipher cipher = new AesCipher(context);
        assertEquals("[{\"id\":\"1\"}]", new String(cipher.decrypt(sent)).trim());
        assertEquals(sent, cipher.encrypt("[{\"id\":\"1\"}]"));
    }
}
