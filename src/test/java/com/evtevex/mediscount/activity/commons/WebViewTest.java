/*
 * Checks that tapping each of the three entries on TermsActivity starts WebViewActivity for the
 * matching terms type and shows the matching title. It also checks that the web view loads a terms
 * URL on the local server whose body differs per entry. Each tap's started intent is passed to a
 * freshly built WebViewActivity, and the fetched bodies go into a set so duplicates collapse.
 */
package com.evtevex.mediscount.activity.commons;

import static com.evtevex.mediscount.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.activity.settings.TermsActivity;
import com.evtevex.mediscount.models.api.BaseRouter;
import com.evtevex.mediscount.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void eachTermsPageFromTheTermsListLoadsItsOwnPage() throws Exception {
        // The server must be up before the loop, because each loaded URL is fetched over the
        // network below.
        TestSupport.server();
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        int[] items = {R.id.terms01_text_view, R.id.terms02_text_view, R.id.terms03_text_view};
        int[] titles = {R.string.terms1_title, R.string.terms2_title, R.string.terms3_title};
        Set<String> pages = new HashSet<>();
        for (int i = 0; i < items.length; i++) {
            click(terms, items[i]);
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(terms).getNextStartedActivity()).setup().get();
            // The i-th entry must match the i-th WEB_VIEW_MODE constant, so this depends on the
            // enum's declaration order.
            assertEquals(Constants.WEB_VIEW_MODE.values()[i], WebViewActivity.mTermsType);
            assertEquals(activity.getString(titles[i]), activity.mToolbarTitle.getText().toString());

            String url = shadowOf(activity.mWebView).getLastLoadedUrl();
            // The type query parameter is the entry's index: the second entry, for example, loads
            // terms_detail?type=1.
            assertEquals(BaseRouter.BASE_URL + "terms_web_view_v_1_0_0/terms_detail?type=" + i, url);
            try (InputStream page = new URL(url).openStream()) {
                pages.add(new String(page.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // Three distinct bodies show that each type serves its own page; two equal pages would
        // leave the set at two.
        assertEquals(3, pages.size());
        for (String page : pages) assertTrue(page.startsWith("<html>"));
    }
}
