/*
 * Shows one guide page whose title and body arrive as Intent extras from HomeTerraria, and shows
 * an Appodeal ad when the user leaves. onCreate initializes the SDK before reading the extras into
 * the two text views. onBackPressed picks the ad type from the "ads" extra and then finishes the
 * activity itself.
 */
package media.informapp.guideterraria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;

public class PageTerraria extends AppCompatActivity{
    public static final String APP_KEY = "YOUR_APPODEAL_APP_KEY";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_terraria);
        initialize();

        TextView textTitle = findViewById(R.id.textTitle);
        TextView textView = findViewById(R.id.textView);

        Intent myIntent = getIntent(); // gets the previously created intent
        String stringTitle = myIntent.getStringExtra("title");
        String stringText = myIntent.getStringExtra("text");

        textTitle.setText(stringTitle);
        textView.setText(stringText);
    }


    @Override
    public void onBackPressed() {
        Intent myIntent = getIntent();
        // The value "interstitial" gives show type 1, and any other value, such as "video" from
        // the home screen, gives type 128.
        if(myIntent.getStringExtra("ads").equals("interstitial")) {
            Appodeal.show(PageTerraria.this, 1);
        }else{
            Appodeal.show(PageTerraria.this, 128);
        }
        // super.onBackPressed is not called, so this finish() is what closes the page.
        PageTerraria.this.finish();
    }

    public void initialize() {
        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(this, APP_KEY, 129);

    }
}
