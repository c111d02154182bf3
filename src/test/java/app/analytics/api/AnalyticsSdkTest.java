package app.analytics.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.cyrelio.analytics.data.AnalyticsCore;
import ai.cyrelio.analytics.data.room.entity.EventEntity;
import app.analytics2.Analytics;
import app.config.SdkConfigHolder;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import purchase.IapEvents;

/** The analytics SDK as the app starts it, against a server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSdkTest {
    private static final long SERVER_TIME = 1893456000000L;

    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile int status = 200;

    @Before
    public void startSdk() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sync", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] answer = ("{\"code\":0,\"msg\":\"\",\"data\":" + SERVER_TIME + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        AnalyticsImp.Companion.init(RuntimeEnvironment.getApplication(), new SdkConfigHolder("artfilter", "test-key",
                "http://127.0.0.1:" + server.getAddress().getPort(), false, false, true));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static AnalyticsBase sdk() {
        return AnalyticsImp.Companion.getOrCreateInstance();
    }

    /** Bodies of the stored events of that name (the database is read off the main thread, as Room wants). */
    private static List<JSONObject> stored(String name) throws Exception {
        List<EventEntity> rows = offMain(() -> AnalyticsCore.Companion.getInstance().getDatabase$artfilter().getEventDao().queryEvents(1000));
        List<JSONObject> bodies = new ArrayList<>();
        for (EventEntity row : rows) {
            JSONObject body = new JSONObject(row.getData()).getJSONObject("body");
            if (name.equals(body.getString("#event_name"))) bodies.add(body);
        }
        return bodies;
    }

    private List<JSONObject> uploaded(String name) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (String body : received) {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                if (name.equals(array.getJSONObject(i).getString("#event_name"))) events.add(array.getJSONObject(i));
            }
        }
        return events;
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private interface Check {
        boolean ok() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 150 && !check.ok(); i++) Thread.sleep(100);
        assertTrue(check.ok());
    }

    @Test
    public void trackedEventIsStoredThenUploadedAndRemoved() throws Exception {
        sdk().trackEvent("collage_saved", true, Map.of("photos", 3));
        waitFor(() -> stored("collage_saved").size() == 1);
        assertEquals(3, stored("collage_saved").get(0).getJSONObject("properties").getInt("photos"));

        sdk().forceFlush();
        waitFor(() -> uploaded("collage_saved").size() == 1 && stored("collage_saved").isEmpty());
        JSONObject sent = uploaded("collage_saved").get(0);
        assertEquals(3, sent.getJSONObject("properties").getInt("photos"));
        assertFalse(sent.getString("#dt_id").isEmpty());
    }

    @Test
    public void failedUploadKeepsTheEvent() throws Exception {
        status = 500;
        sdk().trackEvent("poster_saved", true, Map.of());
        waitFor(() -> stored("poster_saved").size() == 1);
        sdk().forceFlush();
        // the first try and the two retries
        waitFor(() -> uploaded("poster_saved").size() == 3);
        Thread.sleep(300);
        assertEquals(1, stored("poster_saved").size());
    }

    @Test
    public void eventTimeIsCorrectedToTheServerClock() throws Exception {
        sdk().trackEvent("filter_applied", true, Map.of());
        waitFor(() -> stored("filter_applied").size() == 1);
        sdk().forceFlush();
        waitFor(() -> uploaded("filter_applied").size() == 1);
        long eventTime = uploaded("filter_applied").get(0).getLong("#event_time");
        assertTrue("event time " + eventTime, Math.abs(eventTime - SERVER_TIME) < 60_000);
    }

    @Test
    public void timedEventCarriesItsDuration() throws Exception {
        sdk().startTimedEvent("photo_edit");
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        sdk().trackEventWithProperties("photo_edit", new JSONObject());
        waitFor(() -> stored("photo_edit").size() == 1);
        assertEquals(1500, stored("photo_edit").get(0).getJSONObject("properties").getLong("#duration"));
    }

    @Test
    public void purchaseAndSubscriptionBecomeEvents() throws Exception {
        IapEvents.logPurchase("GPA.1", "remove_ads", 2.99, "USD");
        Analytics.trackSubscribeSuccess("GPA.0", "GPA.2", "pro_month", 4.99, "EUR");
        waitFor(() -> stored("#iap_purchase_success").size() == 1 && stored("#ias_subscribe_success").size() == 1);
        JSONObject purchase = stored("#iap_purchase_success").get(0).getJSONObject("properties");
        assertEquals("remove_ads", purchase.getString("#iap_sku"));
        assertEquals(2.99, purchase.getDouble("#iap_price"), 0);
        JSONObject subscription = stored("#ias_subscribe_success").get(0).getJSONObject("properties");
        assertEquals("GPA.0", subscription.getString("#ias_original_order"));
        assertEquals("EUR", subscription.getString("#ias_currency"));
    }
}
