/*
 * Builds a home screen of five buttons, each labelled with the first line of a text asset, that
 * open a page screen. onCreate reads the five titles and a header image from the app assets. One
 * shared click listener maps the clicked button's id to its asset and packs the title, the
 * remaining lines and an ad kind into an Intent. It then starts PageTerraria and shows an Appodeal
 * ad. The ad SDK is initialized in onResume, so it runs again each time this screen returns to the
 * foreground.
 */
package media.informapp.guideterraria;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.appodeal.ads.Appodeal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HomeTerraria extends AppCompatActivity{
    public static final String APP_KEY = "YOUR_APPODEAL_APP_KEY";
    /**
     * Asset file names: the first line of each file is the button and page title, and the lines
     * after it are the page body.
     */
    public String page1 = "page_1.txt";
    public String page2 = "page_2.txt";
    public String page3 = "page_3.txt";
    public String page4 = "page_4.txt";
    public String page5 = "page_5.txt";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_terraria);

        Button button1 = findViewById(R.id.button1);
        Button button2 = findViewById(R.id.button2);
        Button button3 = findViewById(R.id.button3);
        Button button4 = findViewById(R.id.button4);
        Button button5 = findViewById(R.id.button5);
        ImageView image = findViewById(R.id.image);
        button1.setText(getTitleText(page1));
        button2.setText(getTitleText(page2));
        button3.setText(getTitleText(page3));
        button4.setText(getTitleText(page4));
        button5.setText(getTitleText(page5));
        image.setImageDrawable(getImage());

        // One listener serves all five buttons, and the switch picks the page by the clicked
        // view's id. Assets are read again on each click, so the title line is read a second time
        // here.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(HomeTerraria.this, PageTerraria.class);
                switch (v.getId()) {
                    case  R.id.button1:
                        intent.putExtra("title", getTitleText(page1));
                        intent.putExtra("text", getPageText(page1));
                        // PageTerraria reads the "ads" extra when the user goes back. Buttons 1, 3
                        // and 5 pass "interstitial", and buttons 2 and 4 pass "video".
                        intent.putExtra("ads", "interstitial");
                        break;
                    case R.id.button2:
                        intent.putExtra("title", getTitleText(page2));
                        intent.putExtra("text", getPageText(page2));
                        intent.putExtra("ads", "video");
                        break;
                    case R.id.button3:
                        intent.putExtra("title", getTitleText(page3));
                        intent.putExtra("text", getPageText(page3));
                        intent.putExtra("ads", "interstitial");
                        break;
                    case R.id.button4:
                        intent.putExtra("title", getTitleText(page4));
                        intent.putExtra("text", getPageText(page4));
                        intent.putExtra("ads", "video");
                        break;
                    case R.id.button5:
                        intent.putExtra("title", getTitleText(page5));
                        intent.putExtra("text", getPageText(page5));
                        intent.putExtra("ads", "interstitial");
                        break;
                    }

                // The page activity is started first, and then an ad of type 1 is shown on every
                // click, whichever button was pressed.
                startActivity(intent);
                Appodeal.show(HomeTerraria.this, 1);
            }
        };

        button1.setOnClickListener(onClickListener);
        button2.setOnClickListener(onClickListener);
        button3.setOnClickListener(onClickListener);
        button4.setOnClickListener(onClickListener);
        button5.setOnClickListener(onClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initialize runs on every resume, including the first one right after onCreate, not only
        // once per activity.
        initialize();
    }

    public void initialize() {
        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(this, APP_KEY, 129);
    }

    /**
     * Decodes title.png from the assets into a Drawable. The stream is closed after decoding, and
     * an error while closing is ignored.
     */
    public Drawable getImage() {
        InputStream ims = null;
        try {
            ims = getAssets().open("title.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable d = Drawable.createFromStream(ims, null);
        if (ims != null) {
            try {
                ims.close();
            } catch (IOException e) {
            }
        }
        return d;
    }

    /**
     * Returns only the first line of the asset. It returns null if the asset can't be opened or
     * has no lines, because readLine gives null at end of stream.
     */
    public String getTitleText(String page) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(getAssets().open(page), "UTF-8"));
            return reader.readLine();
        } catch (IOException e) {
            // unreadable asset: no title
        } finally {
            // This finally block also runs after the return in the try, so the reader is closed on
            // every path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Drops the first line and joins the rest, each followed by a newline: "T\na\nb" gives
     * "a\nb\n". A one-line asset gives "", and a read error gives null; the reader is always
     * closed.
     */
    public String getPageText(String page) {
        String result = "";
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getAssets().open(page), "UTF-8"))) {
            // the first line is the title, the rest is the page text
            String line = "";
            // i works only as a first-line flag: it goes from 0 to 1 on the first line and is
            // never incremented again.
            int i = 0;
            while ((line = reader.readLine()) != null) {
                if(i!=0){
                    result+=line;
                    result+="\n";
                }else{
                    i++;
                }
            }
        } catch (IOException e) {
            result = null;
        }

        return result;
    }

}
