package infoview.io.shschoice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Map extends AppCompatActivity {
    private WebView map;
    private User_Preference userpreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        userpreference = new User_Preference(this);
        map = (WebView) findViewById(R.id.webMap);
        map.setWebViewClient(new MyBrowser());
        map.getSettings().setLoadsImagesAutomatically(true);
        map.getSettings().setJavaScriptEnabled(true);
        map.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        map.loadUrl(userpreference.getMapUrl());
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            view.loadUrl(request);
            return true;
        }
    }
}
