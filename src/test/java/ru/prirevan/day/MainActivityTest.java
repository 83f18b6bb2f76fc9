/*
 * Drives the whole app under Robolectric against a MockWebServer. setUp serves canned JSON for
 * each path, records the last requested path in asked, points ConnectionService at the server and
 * starts MainActivity. Retrofit answers arrive on other threads and are posted to the main looper,
 * so the tests poll with await until a condition holds. Screens are checked by flattening every
 * TextView text in a view tree into one newline-joined string.
 */
package ru.prirevan.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.prirevan.day.repos.ConnectionService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * As a JUnit rule, the server starts before each test and shuts down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * Holds the canned answers, keyed by URL path without the query. A path with no entry makes
     * dispatch return null.
     */
    private final Map<String, MockResponse> answers = new HashMap<>();
    /**
     * Volatile because the dispatcher writes it on the server's thread while the test thread reads
     * it. It holds the path plus the query, for example /prognoz?id=3.
     */
    private volatile String asked = null;
    private ActivityController<MainActivity> controller = null;
    private AppCompatActivity activity = null;

    @Before
    public void setUp() {
        // Two previews: the first carries only an id, and the second has id 9, title B and short
        // text b, so the second row reads B and then b.
        answers.put("/news", json("[{'id':7},{'id':9,'title':'B','textShort':'b'}]"));
        // Only yesterday and today are set, so the other four texts come back null.
        answers.put("/prognoz", json("{'yesterday':'y','today':'t'}"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked = request.getPath();
                return answers.get(request.getRequestUrl().encodedPath());
            }
        });
        // Must be set before the activity is built, because each screen reads the property when it
        // creates its client.
        System.setProperty(ConnectionService.BASE_URL, server.url("/").toString());
        // forecastError calls setUp again, so controller and activity are then replaced by a new
        // MainActivity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void choosingASignShowsItsForecastAndAdAndBackReturns() throws Exception {
        String names = "Овен Телец Близнецы Рак Лев Дева Весы Скорпион Стрелец Козерог Водолей Рыбы ";
        // The expected string turns each trailing space into a newline, matching how texts ends
        // every TextView with one.
        assertEquals(names.replace(' ', '\n'), texts(activity.findViewById(R.id.znak_recycler_view)));

        // Position 2 is the third sign, hence id=3 in the request.
        ViewPager pager = forecast(2);
        assertEquals("/prognoz?id=3", asked);
        assertEquals("Вчера Сегодня Завтра Неделя Месяц Год ".replace(' ', '\n'), texts(activity.findViewById(R.id.main_tab_layout)));
        // The pager opens on page 1, the second tab.
        assertEquals(1, pager.getCurrentItem());
        // The first native ad has no video, so its label is plain "Ad" and the media view stays
        // hidden.
        assertEquals("Ad\n", texts(activity.findViewById(R.id.ad_item)));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_video_item).getVisibility());

        // Expects back to return to the start screen, where forecast(1) then picks the second
        // sign.
        activity.onBackPressed();
        forecast(1);
        // The next ad in line carries video, so the label changes and the media view is shown.
        assertEquals("Ad (video)\n", texts(activity.findViewById(R.id.ad_item)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_video_item).getVisibility());
        // After the recreate, the pager is looked up again in the new activity, and the test waits
        // until its pages show text.
        activity = controller.recreate().get();
        View pages = activity.findViewById(R.id.main_view_pager);
        await(() -> texts(pages).length() > 2);
        assertEquals("/prognoz?id=2", asked);
        // Pages 0 to 2 exist around current page 1: y, t, and an empty third page, because the
        // answer has no tomorrow field.
        assertEquals("y\nt\n\n", texts(pages));
    }

    @Test
    public void forecastErrorPaths() throws Exception {
        // setStatus replaces the whole status line, so the snackbar shows the reason phrase
        // "Broken".
        assertEquals("Broken\n", forecastError(new MockResponse().setStatus("HTTP/1.1 500 Broken")));
        // Retrofit treats 204 as successful with a null body, which leads to the "Empty Body!"
        // message.
        assertEquals("Empty Body!\n", forecastError(new MockResponse().setResponseCode(204)));
        // A dropped connection reaches onFailure. Because the wording is not fixed, the test
        // checks only that at least one character comes before the newline.
        assertTrue(forecastError(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)).length() > 1);
        // A status of false is dropped silently: no snackbar appears and the pager gets no
        // adapter.
        assertNull(forecastError(new MockResponse().setBody("{\"status\":false}")));
        assertNull(((ViewPager) activity.findViewById(R.id.main_view_pager)).getAdapter());
    }

    @Test
    public void articlePreviewsOpenTheServedArticle() throws Exception {
        RecyclerView articles = articles();
        // Child 1 is the second preview row, with title B and short text b.
        assertEquals("B\nb\n", texts(articles.getChildAt(1)));

        articles.getChildAt(1).performClick();
        // Robolectric records the started intent instead of launching it, and that intent is then
        // used to build ArticleActivity by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The answer must be registered before the new activity sends its request.
        answers.put("/article", json("{'title':'A','text':'Full'}"));
        activity = Robolectric.buildActivity(ArticleActivity.class, started).setup().get();
        View content = activity.findViewById(android.R.id.content);
        await(() -> texts(content).length() > 2);
        // The id extra came from the clicked preview, which has id 9.
        assertEquals("/article?id=9", asked);
        // The image view adds no text, so only the title and the body appear.
        assertEquals("A\nFull\n", texts(content));

        answers.put("/article", new MockResponse().setStatus("HTTP/1.1 500 Broken"));
        // The same intent with a 500 answer must end in a snackbar showing the reason phrase.
        activity = Robolectric.buildActivity(ArticleActivity.class, started).setup().get();
        await(() -> snackbar() != null);
        assertEquals("Broken\n", snackbar());
    }

    private static MockResponse json(String data) {
        // Wraps data in the success envelope. Every single quote becomes a double quote, so the
        // canned data cannot contain a literal apostrophe.
        return new MockResponse().setBody(("{'status':true,'data':" + data + "}").replace('\'', '"'));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, for about 5 seconds in all, running the queued
        // main-looper tasks each round. On timeout it returns quietly and leaves the failure to
        // the caller's assert.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecyclerView articles() throws InterruptedException {
        // Runs pending main-thread work first, so layout and posted callbacks happen before
        // polling begins.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView articles = activity.findViewById(R.id.article_recycler_view);
        // Two rows match the two previews served by setUp.
        await(() -> articles.getChildCount() == 2);
        return articles;
    }

    private ViewPager forecast(int position) throws Exception {
        // Waiting for the previews first ensures the start screen is laid out before a sign row is
        // clicked.
        articles();
        ((RecyclerView) activity.findViewById(R.id.znak_recycler_view)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        // Returns as soon as the forecast has arrived or an error snackbar has appeared, or when
        // await times out.
        await(() -> pager.getAdapter() != null || snackbar() != null);
        return pager;
    }

    private String forecastError(MockResponse answer) throws Exception {
        // Starts a fresh activity so no pager or snackbar is left over from the previous case. The
        // given answer then replaces setUp's default.
        setUp();
        answers.put("/prognoz", answer);
        forecast(0);
        return snackbar();
    }

    private String snackbar() {
        View snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        // Gives null when no snackbar is on screen.
        return snackbar == null ? null : texts(snackbar);
    }

    private static String texts(View view) {
        // Works depth-first: a TextView adds its text and a newline, then its children, if any,
        // follow in order.
        String texts = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    /** The app's host, not a test: prints what the start screen and a forecast show. */
    @RunWith(RobolectricTestRunner.class)
    public static class AppHost {

        @Test
        public void run() throws Exception {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // A condition that never holds makes await wait the full 5 seconds, letting the
            // network answers and ads settle.
            await(() -> false);
            System.out.println(texts(activity.getWindow().getDecorView()));
            ((RecyclerView) activity.findViewById(R.id.znak_recycler_view)).getChildAt(0).performClick();
            await(() -> false);
            System.out.println(texts(activity.getWindow().getDecorView()));
        }
    }
}
