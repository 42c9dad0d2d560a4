/*
 * Checks three things against the local server. AesCipher turns the raw response bodies back into
 * JSON. The app's OkHttp client hands over decrypted bodies and gives an empty body when
 * decryption fails. App.isAppRestricted combines the config flags with the SIM country. The
 * country is set on Robolectric's TelephonyManager shadow, and CountryCodeHelper's cached value is
 * cleared so each check reads it afresh; the @After reset keeps one test's country out of the
 * next.
 */
package com.fleeksoft.app.trendpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fleeksoft.app.trendpk.helper.CountryCodeHelper;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The rules the videos and search rest on: the API bodies' encryption and the restricted app. */
@RunWith(AppTestRunner.class)
public class VideoRulesTest {

    @After
    public void forgetTheCountry() throws Exception {
        onDeviceIn(null);
    }

    @Test
    public void aesCipherReadsWhatTheServerWroteAndRefusesAKeyOfTheWrongLength() throws Exception {
        String body = get(new OkHttpClient(), "public/app/get_videos?videoCategoryId=2");
        assertTrue(new AesCipher("sampleKey16chars").decrypt(body).contains("\"title\":\"Sample sketch one\""));
        // A 15-character key, one short of the 16-character key that works, is refused with the
        // message below.
        Exception refused = assertThrows(Exception.class, () -> new AesCipher("sampleKey15char").decrypt(body));
        assertEquals("Secret key's length must be 128, 192 or 256 bits", refused.getMessage());
    }

    @Test
    public void theApiClientGivesAnEmptyBodyForOneItCannotDecrypt() throws Exception {
        new Harness().startProcess().settle();
        OkHttpClient api = App.getInstance().getApiClient();
        assertTrue(get(api, "public/app/get_videos?videoCategoryId=2").contains("sampleVid03"));
        // The search body cannot be decrypted, so the client returns an empty string rather than
        // failing the call.
        assertEquals("", get(api, "complete/search?q=so"));
    }

    @Test
    public void restrictedModeRestrictsEverywhereAndACountryRestrictionOnlyOutsidePakistan() throws Exception {
        // The merge keeps the other fields of config/app, and settle lets the app take in the
        // change before the country checks.
        FirebaseFirestore.getInstance().document("config/app").set(Map.of("countryRestricted", true), SetOptions.merge());
        Harness harness = new Harness().startProcess();
        harness.settle();
        onDeviceIn("pk");
        assertFalse(App.isAppRestricted());
        onDeviceIn("us");
        assertTrue(App.isAppRestricted());

        // restrictedMode outranks the country: with it set, even a Pakistani SIM is restricted.
        FirebaseFirestore.getInstance().document("config/app").set(Map.of("restrictedMode", true), SetOptions.merge());
        harness.settle();
        onDeviceIn("pk");
        assertTrue(App.isAppRestricted());
    }

    /** A device whose SIM is of this country, as the app first reads it. */
    private static void onDeviceIn(String country) throws Exception {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso(country);
        // The helper keeps the country it first read in this static field; without clearing it, a
        // newly set SIM country would not be seen.
        Field cached = CountryCodeHelper.class.getDeclaredField("cachedCountryCode");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private static String get(OkHttpClient client, String path) throws IOException {
        // The base URL comes from the api.videos.url system property, and the path is appended to
        // it unchanged.
        Request request = new Request.Builder().url(System.getProperty("api.videos.url") + path).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
