/*
 * Checks both activities under Robolectric against the page_N.txt assets and against the ad calls
 * that the Appodeal class logs. Each asset's first line is expected as a home button label and as
 * a page title. Its remaining lines, joined by newlines with one more at the end, are expected as
 * the page body. Ad calls are read back from ShadowLog by message prefix, so each test compares
 * the exact order of the initialize and show messages it caused.
 */
package media.informapp.guideterraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TerrariaTest {
    /**
     * Entry i pairs with page_(i+1).txt, so button1 must show the first line of page_1.txt.
     */
    static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};

    static List<String> asset(int page) throws Exception {
        // The path is relative to the working directory, which must be the module root for the
        // assets to be found.
        return Files.readAllLines(Paths.get("src/main/assets/page_" + page + ".txt"));
    }

    static List<String> adCalls(String prefix) {
        // Keeps, in log order, only Appodeal-tagged messages that begin with prefix, so "show"
        // selects the show calls and drops the initialize calls.
        return ShadowLog.getLogsForTag("Appodeal").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds PageTerraria straight from an intent with fixed title and text, skipping
     * HomeTerraria, so only the ads extra changes between calls.
     */
    static PageTerraria page(String ads) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageTerraria.class)
                .putExtra("title", "Mining").putExtra("text", "Dig down.\n").putExtra("ads", ads);
        return Robolectric.buildActivity(PageTerraria.class, intent).setup().get();
    }

    @Test
    public void homeShowsImageAndAssetTitlesAndInitialisesAds() throws Exception {
        HomeTerraria home = Robolectric.setupActivity(HomeTerraria.class);
        for (int i = 0; i < 5; i++) {
            assertEquals(asset(i + 1).get(0), text(home, BUTTONS[i]));
        }
        assertNotNull(((ImageView) home.findViewById(R.id.image)).getDrawable());
        assertEquals(Arrays.asList("initialize HomeTerraria types 129"), adCalls("init"));
    }

    @Test
    public void tapStartsPageWithTitleBodyAndAdsExtraThenShowsInterstitial() throws Exception {
        HomeTerraria home = Robolectric.setupActivity(HomeTerraria.class);
        String[] ads = {"interstitial", "video"};
        for (int i = 0; i < 2; i++) {
            home.findViewById(BUTTONS[i]).performClick();
            Intent page = shadowOf(home).getNextStartedActivity();
            List<String> lines = asset(i + 1);
            assertEquals(PageTerraria.class.getName(), page.getComponent().getClassName());
            assertEquals(lines.get(0), page.getStringExtra("title"));
            // The body is every line after the first, each ending in a newline: lines [T, a, b]
            // give "a\nb\n".
            assertEquals(String.join("\n", lines.subList(1, lines.size())) + "\n", page.getStringExtra("text"));
            // The first button is expected to pass "interstitial" and the second "video".
            assertEquals(ads[i], page.getStringExtra("ads"));
        }
        // Each click must log one show of type 1 from HomeTerraria, whichever ads extra the page
        // received.
        assertEquals(Arrays.asList("show HomeTerraria type 1", "show HomeTerraria type 1"), adCalls("show"));
    }

    @Test
    public void pageInitialisesAdsAndShowsIntentTitleAndText() {
        PageTerraria page = page("video");
        assertEquals(Arrays.asList("initialize PageTerraria types 129"), adCalls("init"));
        assertEquals("Mining", text(page, R.id.textTitle));
        assertEquals("Dig down.\n", text(page, R.id.textView));
    }

    @Test
    public void backShowsInterstitialOrVideoAdAndFinishes() {
        for (String ads : new String[] {"interstitial", "video"}) {
            PageTerraria page = page(ads);
            page.onBackPressed();
            assertTrue(page.isFinishing());
        }
        // In loop order, "interstitial" must log a show of type 1 and "video" a show of type 128.
        assertEquals(Arrays.asList("show PageTerraria type 1", "show PageTerraria type 128"), adCalls("show"));
    }

    @Test
    public void unreadableAssetGivesNullTitleAndText() {
        HomeTerraria home = Robolectric.setupActivity(HomeTerraria.class);
        // A missing asset name must give null rather than throw.
        assertNull(home.getTitleText("missing.txt"));
        assertNull(home.getPageText("missing.txt"));
    }
}
