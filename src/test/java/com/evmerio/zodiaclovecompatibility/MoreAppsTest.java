package com.evmerio.zodiaclovecompatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The more-apps icons on the splash, fetched from a local server. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private HttpServer server;
    /**
     * Counts requests for the icon that serve answers with 404. It is atomic because the server's
     * handler runs on the server's thread while the test reads the count.
     */
    private final AtomicInteger missingIconAsked = new AtomicInteger();

    /**
     * Entries are numbered 0 to apps-1, and missingIcon is the index whose icon gets a 404. A
     * value of -1 matches no entry, so every icon is served.
     */
    private void serve(final int apps, final int missingIcon) throws Exception {
        StringBuilder xml = new StringBuilder("<apps>");
        for (int i = 0; i < apps; i++) {
            // Entry i gets the name "App i", the icon icons/appi.png, a store link with id=appi,
            // the campaign "Campi" and the description "Game i". For i = 3 that is "App 3" and
            // "Camp3".
            xml.append("<app name=\"App ").append(i).append("\" icon=\"icons/app").append(i).append(".png\" link=\"https://play.google.com/store/apps/details?id=app")
                    .append(i).append("\" campaign=\"Camp").append(i).append("\" description=\"Game ").append(i).append("\"/>");
        }
        final byte[] body = xml.append("</apps>").toString().getBytes("UTF-8");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] icon = png.toByteArray();

        // Port 0 lets the system pick a free port, and the actual port is read back below to build
        // the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean missing = path.equals("/android/icon_xml/icons/app" + missingIcon + ".png");
            // Any path ending in .xml gets the list and every other path gets the same PNG, so an
            // icon path matters only for the 404 case.
            byte[] answer = path.endsWith(".xml") ? body : icon;
            if (missing) {
                missingIconAsked.incrementAndGet();
            }
            // With HttpServer, a length of -1 means no response body, so nothing is written for
            // the 404.
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!missing) {
                    out.write(answer);
                }
            }
        });
        server.start();
        System.setProperty("moreapps.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Before
    public void resetStatics() {
        // applaunched is static on SplashActivity, so a value left by an earlier test would
        // otherwise carry over.
        SplashActivity.applaunched = false;
    }

    @After
    public void stop() {
        // Moves the base URL off this server before stopping it, so a splash built later does not
        // target the stopped port.
        System.setProperty("moreapps.base", "http://127.0.0.1:1");
        server.stop(0);
    }

    /**
     * Polls up to 100 times. Each round advances the main looper by 200 ms of Robolectric time and
     * sleeps 50 ms of real time so the fetch thread can progress. The final check decides the
     * result, so a condition that becomes true in the last round still passes.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    @Test
    public void sixShuffledIconsShowAndOpenTheirLinkWithTheReferrer() throws Exception {
        serve(7, -1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View view = splash.findViewById(R.id.moreappsview);
        // With seven apps and six slots, one entry is always left out.
        assertTrue(waitFor(() -> view.getVisibility() == View.VISIBLE));

        int[] img = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6};
        int[] text = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6};
        Set<String> names = new HashSet<>();
        for (int a = 0; a < 6; a++) {
            names.add(((TextView) splash.findViewById(text[a])).getText().toString());
            assertNotNull(((ImageView) splash.findViewById(img[a])).getDrawable());
        }
        // Six distinct names show that no entry is repeated across the slots.
        assertEquals(6, names.size());

        String name = ((TextView) splash.findViewById(R.id.text3)).getText().toString();
        // Slot 3 may hold any app, so its index is taken from the shown name. For example, "App 4"
        // gives n = "4", and the expected link is the store link for app4 with an encoded referrer
        // whose utm_content and utm_campaign are Camp4_Icon.
        String n = name.substring("App ".length());
        splash.findViewById(R.id.img3).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=app" + n
                        + "&referrer=utm_source%3DLove_Compatibility_Zodiac%26utm_medium%3DMoreapps_AppIcons%26utm_content%3DCamp" + n
                        + "_Icon%26utm_campaign%3DCamp" + n + "_Icon",
                shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMissingIconKeepsTheViewHiddenAndIsAskedForAgain() throws Exception {
        serve(6, 2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The missing icon must be requested at least twice, which shows it is asked for again.
        // Meanwhile the more-apps view stays INVISIBLE.
        assertTrue(waitFor(() -> missingIconAsked.get() >= 2));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.moreappsview).getVisibility());
    }
}
