/*
 * Shows the page at the URL saved in User_Preference inside a WebView with JavaScript enabled, and
 * keeps followed links in that same view.
 */
package infoview.io.shschoice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Map extends AppCompatActivity {
    private WebView map;
    private User_Preference userPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        userPreference = new User_Preference(this);
        map = (WebView) findViewById(R.id.webMap);
        map.setWebViewClient(new MyBrowser());
        map.getSettings().setLoadsImagesAutomatically(true);
        map.getSettings().setJavaScriptEnabled(true);
        map.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        map.loadUrl(userPreference.getMapUrl());
    }

    /**
     * Returning true tells the WebView the host has handled the navigation. Loading the link into
     * the same view keeps it in this activity.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
