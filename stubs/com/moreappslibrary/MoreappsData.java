/*
 * Stand-in for the more-apps library, whose server can't be had here: a small working replacement.
 * getXMLString fetches the more-apps XML in the background, one element an app:
 *
 *   <apps>
 *     <app name="Moon Phases" icon="moon.png" link="https://play.google.com/store/apps/details?id=x"
 *          campaign="MoonPhases" description="Tonight's moon"/>
 *   </apps>
 *
 * then downloads each icon, its address resolved against the XML's, into the app's files folder
 * under its file name (what getIcon() gives), and only then getVAlBool() answers true. The type and the
 * four ints that the caller passes are not needed here. The system property moreapps.base (such as
 * http://127.0.0.1:8080) replaces the scheme, host and port of the given address.
 */
package com.moreappslibrary;

import android.content.Context;
import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class MoreappsData {
    private final File folder;
    private final ArrayList<URL> iconUrl = new ArrayList<>();
    private final ArrayList<String> appName = new ArrayList<>(), icon = new ArrayList<>(), appLink = new ArrayList<>(),
            campaignName = new ArrayList<>(), shortDescription = new ArrayList<>();
    private volatile boolean ready, closed;

    public MoreappsData(Context context) {
        folder = context.getApplicationContext().getFilesDir();
    }

    public void getXMLString(Context context, final String url, String type, int a, int b, int c, int d) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL xmlUrl = resolve(url);
                    NodeList apps;
                    try (InputStream in = open(xmlUrl)) {
                        apps = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("app");
                    }
                    for (int i = 0; i < apps.getLength(); i++) {
                        Element app = (Element) apps.item(i);
                        appName.add(app.getAttribute("name"));
                        iconUrl.add(new URL(xmlUrl, app.getAttribute("icon")));
                        icon.add(new File(app.getAttribute("icon")).getName());
                        appLink.add(app.getAttribute("link"));
                        campaignName.add(app.getAttribute("campaign"));
                        shortDescription.add(app.getAttribute("description"));
                    }
                    downloadMissingIcons();
                    ready = !closed;
                } catch (Exception e) {
                    Log.e("MoreappsData", "more apps not fetched: " + e);
                }
            }
        }).start();
    }

    static URL resolve(String url) throws Exception {
        URL given = new URL(url);
        String base = System.getProperty("moreapps.base");
        return base == null ? given : new URL(new URL(base), given.getFile());
    }

    private static InputStream open(URL url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        return connection.getInputStream();
    }

    // One download at a time: the splash may ask again while a download is running, and both would write the same .part file.
    private synchronized void downloadMissingIcons() {
        for (int i = 0; i < iconUrl.size(); i++) {
            String name = icon.get(i);
            File file = new File(folder, name);
            if (closed || file.exists()) {
                continue;
            }
            File part = new File(folder, name + ".part");
            try (InputStream in = open(iconUrl.get(i)); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                Log.e("MoreappsData", "icon not fetched: " + name + " " + e);
                part.delete();
                continue;
            }
            part.renameTo(file);
        }
    }

    public boolean getVAlBool() {
        return ready;
    }

    public ArrayList<String> getAppName() {
        return appName;
    }

    public ArrayList<String> getIcon() {
        return icon;
    }

    public ArrayList<String> getAppLink() {
        return appLink;
    }

    public ArrayList<String> getCampaignName() {
        return campaignName;
    }

    public ArrayList<String> getShortDescription() {
        return shortDescription;
    }

    /** Fetches again, in the background, the icons that are not in the files folder. */
    public void DownloadImageAgain(String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadMissingIcons();
            }
        }).start();
    }

    public void CloseParserMA() {
        closed = true;
    }
}
