package in.cyvozo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.ServerTest;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.LaunchActivity;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.stubserver.PaymentGateway;

/**
 * What the job tests share: the stub server with its data fresh for each test, a fresh start of
 * the app's process for each test (the static state a new process would not have), the screens a
 * test opens, closed after it as Android would, and the waits and screen reading the tests use.
 */
public abstract class AppTest extends ServerTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        // the preference helper binds to this test's application; no one signed in, nothing cached
        Field shared = SharedPrefUtil.class.getDeclaredField("sharedPrefUtil");
        shared.setAccessible(true);
        shared.set(null, null);
        LoginInitUtil.doLogout(app());
        LoginInitUtil.getInstance().setShouldFetchToken(false);
        LoginInitUtil.getInstance().setDoLogout(false);
        LoginInitUtil.getInstance().setShouldOpenComingSoon(false);
        LoginInitUtil.getInstance().setShouldOpenProfile(false);
        CyvozoApplication.isCityCheckShown = false;
        io.realm.Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        Constants.loadedMovies = false;
        Constants.bookingMovieFetched = false;
        Constants.cityID = null;
        OfferUtil.getInstance().reset();
        ParentFilter.getLanguageInstance().removeAllFilters();
        ParentFilter.getABLanguageInstance().removeAllFilters();
        ParentFilter.getPaymentModeInstance().removeAllFilters();
        AssistedBookingKotlinData.Companion.getInstance().clearAll();
        // what Android does at start for Picasso's manifest provider (Robolectric makes no providers)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app().getPackageName() + ".com.squareup.picasso");
    }

    @After
    public void closeScreens() throws Exception {
        Collections.reverse(opened);
        for (ActivityController<?> screen : opened) {
            try {
                screen.close();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the test itself
            }
        }
        // answers still on their way land here, not in the next test's screens
        await(() -> busyCalls() == 0);
        idle();
        PaymentGateway.paid = false;
        // the next test's app starts against the server's data as the files give it
        server.stop();
        server = serve();
    }

    /** The app's server calls that have not answered yet. */
    @SuppressWarnings("unchecked")
    protected static int busyCalls() {
        try {
            Field clients = RetrofitClient.class.getDeclaredField("clients");
            clients.setAccessible(true);
            int busy = 0;
            for (Retrofit retrofit : ((Map<?, Retrofit>) clients.get(null)).values()) {
                busy += ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
            }
            return busy;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds and shows a screen; it is closed after the test. */
    protected <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("nothing started", intent);
        if (intent.getComponent() != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return controller(type, intent).get();
    }

    /** The app as its launcher starts it, with these extras. */
    protected ActivityController<LaunchActivity> launch(Intent extras) {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (extras != null) launcher.putExtras(extras);
        return controller(LaunchActivity.class, launcher);
    }

    /** The screen that this one has started, shown. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(type, next(from));
    }

    protected static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper (Retrofit answers on it) until the condition holds. The app's clock
     * moves 100 ms a step, so its timed polls come round however busy the machine is.
     */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets posted work and delayed views settle for a moment. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String lang(String key) {
        return CyvozoApplication.languageString.getLangString(key);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the shown views, in screen order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    protected static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
