/*
 * Drives WebviewActivity under Robolectric against a local HTTP server that serves one page with
 * two links: a result link whose query carries a CNIC and counts, and an error link whose query
 * carries an error message. Setup starts the server and records the page URL before each test, and
 * teardown stops it afterwards. The test starts the activity with title and URL extras. It then
 * calls the WebView's client directly to act out a finished page load and two link taps, and
 * checks which views show after each step.
 */
package com.fleeksoft.app.trendpk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fleeksoft.app.trendpk.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    private HttpServer server;
    private String page;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so runs never clash over a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sims.html", exchange -> {
            byte[] body = ("<html><body><a href=\"/SIMInformationD.php?CNIC=3520212345671&MV=2&MD=1&TV=1&TD=0"
                    + "&UV=0&UD=1&ZV=1&ZD=0&WV=0&WD=0&TTV=4&TTD=2\">result</a>"
                    + "<a href=\"/SIMInformationD.php?error=Invalid+CNIC\">bad</a></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Built after start() from the port actually bound, so links() and the test both reach
        // this same server.
        page = "http://127.0.0.1:" + server.getAddress().getPort() + "/sims.html";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The page's links, as the WebView would follow them. */
    private String[] links() throws Exception {
        try (InputStream in = new URL(page).openStream()) {
            // Captures each href value up to its closing quote; the page uses a literal & between
            // parameters, so the URLs come out ready to use.
            Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String base = page.substring(0, page.indexOf("/sims.html"));
            // Matches come in page order: the first is the result link, the second the error link.
            // A page with fewer than two hrefs makes group() throw IllegalStateException.
            m.find();
            String result = base + m.group(1);
            m.find();
            return new String[]{result, base + m.group(1)};
        }
    }

    @Test
    public void showsThePageThenTheSimTableOrTheErrorAndRetryShowsThePageAgain() throws Exception {
        Intent intent = new Intent().putExtra(Intent.EXTRA_TITLE, "SIM check").putExtra(Intent.EXTRA_ORIGINATING_URI, page);
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("SIM check", activity.getActionBar().getTitle());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Acts out the end of the first load: the progress bar must be gone and the WebView shown.
        client.onPageFinished(web, page);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        String[] links = links();
        // True means the activity handles the result URL itself. The WebView never navigates, so
        // its last loaded URL stays the page, while the table is filled from the link's query.
        assertTrue(client.shouldOverrideUrlLoading(web, links[0]));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.table_layout).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("3520212345671", ((TextView) activity.findViewById(R.id.text_id_card_no)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.text_mobilink_voice_data)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.text_ufone_data_only)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.text_total_voice_data)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.text_total_data_only)).getText().toString());
        // A late page-finished callback must not bring the WebView back over the table.
        client.onPageFinished(web, page);
        assertEquals(View.GONE, web.getVisibility());

        activity.findViewById(R.id.check_new_button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.table_layout).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        // For the error link, the "+" in "Invalid+CNIC" is expected to be decoded to a space in
        // the toast, and the WebView stays visible.
        assertTrue(client.shouldOverrideUrlLoading(web, links[1]));
        assertEquals("Invalid CNIC", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
