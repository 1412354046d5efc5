/*
 * Drives the launcher's home grid, news page, app-lock screens and hide/unhide tabs under
 * Robolectric, with test apps registered as launchable activities in the shadow package manager.
 * setUp makes AsyncTasks run inline and points the news sitemap preference at a temporary file
 * holding SITEMAP, so openHome followed by idle yields a fully loaded screen. Tests read results
 * back through the home activity's static lists, through intents the activities start, and through
 * JSON string arrays saved in default shared preferences. install, idle and openHome are
 * package-visible because SettingsScreensTest reuses them.
 */
package pridazo.iphonelauncher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.squareup.picasso.PicassoProvider;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home grid, its news page, app lock and hide/unhide, over launcher apps installed in the
 * shadow package manager.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {

    /**
     * Holds the sitemap file that setUp writes; the rule creates a fresh folder for each test and
     * deletes it afterwards.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started before and shut down after every test; only the overlapping-fetch test gives it a
     * dispatcher and points the sitemap preference at it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Default shared preferences, assigned in setUp; the tests seed the launcher's keys (app_hide,
     * app_locked, app_lock_password, news_sitemap_url) here and read them back through saved.
     */
    private SharedPreferences prefs;

    /** A news sitemap with two stories. */
    private static final String SITEMAP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<urlset xmlns=\"http://www.sitemaps.org/schemas/sitemap/0.9\""
            + " xmlns:news=\"http://www.google.com/schemas/sitemap-news/0.9\""
            + " xmlns:image=\"http://www.google.com/schemas/sitemap-image/1.1\">\n"
            + "<url><loc>http://localhost/one</loc><news:news><news:title>First story</news:title></news:news>"
            + "<image:image><image:loc>file:///nonexistent/one.png</image:loc></image:image></url>\n"
            + "<url><loc>http://localhost/two</loc><news:news><news:title>Second story</news:title></news:news>"
            + "<image:image><image:loc>file:///nonexistent/two.png</image:loc></image:image></url>\n"
            + "</urlset>\n";

    @Before
    public void setUp() throws Exception {
        // The activities' AsyncTasks run in line, so each screen is complete after the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // commit writes synchronously, so the sitemap URL is stored before any activity built
        // later in the test reads it.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The file: URI of this file replaces a network feed, so the news page parses SITEMAP
        // without any network access.
        File sitemap = folder.newFile("news.xml");
        Files.write(sitemap.toPath(), SITEMAP.getBytes(StandardCharsets.UTF_8));
        prefs.edit().putString("news_sitemap_url", sitemap.toURI().toString()).commit();
    }

    /**
     * Registers pkg together with an activity pkg + ".Main" that has a MAIN/LAUNCHER filter, so a
     * package-manager query for launcher activities returns it with label as its name. Calling it
     * twice for one package does not add a second activity, because addActivityIfNotPresent skips
     * one that already exists.
     */
    static void install(String pkg, String label) {
        ShadowPackageManager spm = shadowOf(ApplicationProvider.getApplicationContext().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        spm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        spm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Advances the main looper five times by 100 ms of fake time (500 ms in all), so delayed
     * messages come due and messages posted by earlier ones also run.
     */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The home screen with its apps loaded; its news page reads a sitemap on this machine. */
    static New_iLauncher_MainActivity openHome() {
        // Set here as well as in setUp because the other test classes call this method without
        // running this class's setUp.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        // Keeps a URL saved earlier, such as setUp's temporary file; otherwise it saves a file
        // path that does not exist, so the news load fails locally instead of reaching the
        // network.
        if (!prefs.contains("news_sitemap_url")) {
            prefs.edit().putString("news_sitemap_url", "file:///nonexistent/news.xml").commit();
        }
        // setup() takes the activity through create, start, resume and making it visible before
        // the looper idles.
        New_iLauncher_MainActivity home = Robolectric.buildActivity(New_iLauncher_MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** The first view under root whose text is label, or null. */
    private static View find(View root, String label) {
        // Depth-first, pre-order search that returns the first match in child order. contentEquals
        // compares against any CharSequence, so styled text with the same characters also matches.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<String> saved(String key) {
        // A missing key parses as "[]" and gives an empty list; the list Arrays.asList returns has
        // a fixed size.
        return Arrays.asList(new com.google.gson.Gson().fromJson(prefs.getString(key, "[]"), String[].class));
    }

    @Test
    public void homeGridPagesVisibleAppsAndAddsBuiltInTiles() throws Exception {
        install("com.whatsapp", "WhatsApp");
        install("com.example.secret", "Secret");
        install("com.example.clock", "Clock");
        install("com.example.mail", "Mail");
        install("com.example.notes", "Notes");
        install("com.example.paint", "Paint");
        // two rows of two icons per page, as DesktopSettings stores them
        context.getSharedPreferences("col_is", 0).edit().putInt("show_col_is", 2).commit();
        context.getSharedPreferences("row_is", 0).edit().putInt("show_row_is", 2).commit();
        // app_hide is a JSON array of package names; the hidden package must leave no grid cell.
        prefs.edit().putString("app_hide", "[\"com.example.secret\"]").commit();

        openHome();

        List<String> names = new ArrayList<>();
        for (New_iLauncher_appItems item : New_iLauncher_MainActivity.ItemsArray) {
            names.add(item.getName() + "@" + item.getPage());
            if (item.getPackageName().equals("com.whatsapp")) {
                // The com.whatsapp entry must show a drawable bundled with the launcher, not the
                // package's own icon.
                assertEquals(R.drawable.whatsapp_icon, shadowOf(item.getImgIcon()).getCreatedFromResId());
            }
        }
        // Query order is by package; the hidden app falls where page 1 would start. The built-in
        // tiles fill a page of their own, and no page is left empty.
        assertEquals(Arrays.asList("Clock@0", "Mail@0", "Notes@0", "Paint@0", "WhatsApp@1", "iLauncher@1",
                "Speed Booster@2", "Setting@2", "App Lock@2", "Lock Screen@2"), names);
        // Ten entries at four per page give 4, 2 + 2 and 4, which is three pages.
        assertEquals(3, New_iLauncher_MainActivity.PagesArray.size());
    }

    @Test
    public void newsPageShowsHeaderThenOneRowPerUrl() {
        New_iLauncher_MainActivity home = openHome();

        RecyclerView news = home.findViewById(R.id.recyclerViewWidget);
        // One header row and one row for each of the two url elements in SITEMAP.
        assertEquals(3, news.getAdapter().getItemCount());
        List<New_iLauncher_appItemsWidget> rows = New_iLauncher_MainActivity.ItemsWidgetArray;
        assertEquals(0, rows.get(0).getType());
        assertEquals("APP SUGGESTIONS", rows.get(0).getTitle());
        // Row 2 is the second url element: type 1 marks a story row, which carries the title, the
        // image location and the link.
        assertEquals(1, rows.get(2).getType());
        assertEquals("Second story", rows.get(2).getContent());
        assertEquals("file:///nonexistent/two.png", rows.get(2).getImgContent());
        assertEquals("http://localhost/two", rows.get(2).getUrl());
    }

    @Test
    public void homeGridAndNewsLoadWhenTasksRunOffTheMainThread() throws Exception {
        install("com.example.notes", "Notes");
        Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
        // Tasks are only queued here, so the activity finishes setup with none of its loading
        // done.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        New_iLauncher_MainActivity home = Robolectric.buildActivity(New_iLauncher_MainActivity.class).setup().get();
        // As on a device: each task runs on a thread of its own once the window shows.
        for (Runnable task; (task = tasks.poll()) != null; ) {
            Thread thread = new Thread(task);
            thread.start();
            thread.join();
            // After each join, results that the background task posted to the main looper are
            // applied before the next task starts.
            idle();
        }
        // The installed app appears in the grid only if loading works off the main thread.
        assertNotNull(find(home.findViewById(R.id.gridAppsHorizontal), "Notes"));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recyclerViewWidget)).getAdapter().getItemCount());
    }

    @Test
    public void overlappingNewsFetchesEachShowOneCopyOfTheFeed() throws Exception {
        // While failing is true every request gets a 404, so the fetch made during openHome leaves
        // the news page empty.
        AtomicBoolean failing = new AtomicBoolean(true);
        CountDownLatch both = new CountDownLatch(2);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (failing.get()) {
                    return new MockResponse().setResponseCode(404);
                }
                // Both fetches have started before either gets its feed.
                both.countDown();
                both.await(10, TimeUnit.SECONDS);
                return new MockResponse().setBody(SITEMAP);
            }
        });
        prefs.edit().putString("news_sitemap_url", server.url("/news.xml").toString()).commit();
        New_iLauncher_MainActivity home = openHome();
        failing.set(false);

        List<Thread> threads = new CopyOnWriteArrayList<>();
        // Each AsyncTask started from here runs on a thread of its own, and the thread is recorded
        // so the test can join it.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            threads.add(thread);
            thread.start();
        });
        // The first feed failed, so each focus gain fetches it again.
        home.onWindowFocusChanged(true);
        home.onWindowFocusChanged(true);
        for (Thread thread : threads) {
            thread.join();
        }
        idle();
        // Two threads show that each focus gain started a fetch. The item count of three (header
        // plus two stories) shows the two overlapping results did not add up to five rows.
        assertEquals(2, threads.size());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recyclerViewWidget)).getAdapter().getItemCount());
    }

    @Test
    public void reboundRowsShowTheirNewItem() {
        // Registers the Picasso content provider under its authority so Picasso has a context when
        // the adapter loads images.
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        New_iLauncher_MainActivity home = openHome();
        ArrayList<New_iLauncher_appItemsWidget> items = new ArrayList<>();
        // Each row is {type, title}: type 0 rows use the app-suggestions layout and type 1 rows
        // use the story-card layout.
        for (String[] row : new String[][]{{"0", "Apps"}, {"1", "One"}, {"1", "Two"}, {"0", "More apps"}}) {
            String title = row[1];
            New_iLauncher_appItemsWidget item = new New_iLauncher_appItemsWidget();
            item.setType(Integer.parseInt(row[0]));
            item.setTitle(title);
            item.setContent(title);
            item.setUrl("http://localhost/" + title);
            item.setImgContent("file:///nonexistent/" + title + ".png");
            items.add(item);
        }
        New_iLauncher_WidgetAdapter adapter = new New_iLauncher_WidgetAdapter(home, items);
        RecyclerView parent = home.findViewById(R.id.recyclerViewWidget);

        // One holder is bound to two positions in turn, as recycling does. Its text and its click
        // target must both follow the latest binding (item "Two"), not the first one.
        New_iLauncher_WidgetAdapter.ItemsViewHolder card = adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(card, 1);
        adapter.bindViewHolder(card, 2);
        assertEquals("Two", card.tvTextContent.getText().toString());
        card.itemView.performClick();
        // A story click starts an activity whose data is the row's URL.
        assertEquals("http://localhost/Two", shadowOf(home).getNextStartedActivity().getDataString());

        New_iLauncher_WidgetAdapter.ItemsViewHolder apps = adapter.createViewHolder(parent, 0);
        // The type-0 holder is rebound from position 0 to position 3, and its title must change to
        // the later item's.
        adapter.bindViewHolder(apps, 0);
        adapter.bindViewHolder(apps, 3);
        assertEquals("More apps", apps.tvTitleApp.getText().toString());
    }

    @Test
    public void lockedAppAsksForPinThenStarts() throws Exception {
        install("com.example.notes", "Notes");
        // app_locked lists locked packages as JSON, and app_lock_password is the PIN the check
        // screen compares against.
        prefs.edit().putString("app_locked", "[\"com.example.notes\"]")
                .putString("app_lock_password", "1234").commit();
        New_iLauncher_MainActivity home = openHome();

        View cell = find(home.findViewById(R.id.gridAppsHorizontal), "Notes");
        ((View) cell.getParent()).findViewById(R.id.appIcon).performClick();
        Intent check = shadowOf(home).getNextStartedActivity();
        // A locked app opens the PIN check instead of starting itself, and the intent this check
        // screen receives is reused below to build it.
        assertEquals(CheckAppLock_Activity.class.getName(), check.getComponent().getClassName());

        enterPinAndExpectStart(Robolectric.buildActivity(CheckAppLock_Activity.class, check).setup().get());
    }

    @Test
    public void pinScreenKeepsItsAppWhenRecreated() throws Exception {
        install("com.example.notes", "Notes");
        prefs.edit().putString("app_lock_password", "1234").commit();
        Intent check = new Intent(context, CheckAppLock_Activity.class)
                .putExtra("intent_packagename", "com.example.notes");
        // recreate() destroys and rebuilds the activity, so the intent_packagename extra must
        // still be at hand after recreation for the correct app to start.
        enterPinAndExpectStart(Robolectric.buildActivity(CheckAppLock_Activity.class, check).setup().recreate().get());
    }

    /**
     * Types 1, 2, 3, 4 and then done, matching the stored PIN of "1234". The lock screen must
     * start the app by its package and finish itself.
     */
    private static void enterPinAndExpectStart(CheckAppLock_Activity lock) {
        for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.txt_done}) {
            lock.findViewById(id).performClick();
        }
        assertEquals("com.example.notes", shadowOf(lock).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(lock.isFinishing());
    }

    /** The launcher's apps, as the home grid leaves them for the app-lock list. */
    private static void launcherApps(String... packages) {
        // Replaces the static list outright, so the app-lock list sees exactly these packages,
        // each with its package name as the label that lockIcon searches for.
        New_iLauncher_MainActivity.ItemsArray = new ArrayList<>();
        for (String pkg : packages) {
            New_iLauncher_appItems item = new New_iLauncher_appItems();
            item.setName(pkg);
            item.setPackageName(pkg);
            New_iLauncher_MainActivity.ItemsArray.add(item);
        }
    }

    /** The lock icon of pkg's row on a new app-lock list. */
    private static ImageView lockIcon(String pkg) {
        // Builds a new app-lock list on each call, so every call counts as a separate visit to the
        // screen.
        SelectApp_For_AppLock screen = Robolectric.buildActivity(SelectApp_For_AppLock.class).setup().get();
        idle();
        return ((View) find(screen.findViewById(R.id.recy_applist), pkg).getParent()).findViewById(R.id.img_lock);
    }

    @Test
    public void lockingOnALaterVisitKeepsEarlierLocks() {
        launcherApps("com.example.notes", "com.example.paint");
        for (String pkg : new String[]{"com.example.notes", "com.example.paint"}) {
            // Locking paint happens on a second visit, which must add to the saved list and keep
            // notes locked.
            lockIcon(pkg).performClick();
        }
        // The saved order follows the order of the taps.
        assertEquals(Arrays.asList("com.example.notes", "com.example.paint"), saved("app_locked"));
    }

    @Test
    public void lockIconsFollowTheirAppsWhenAnInstallShiftsTheList() {
        launcherApps("com.example.notes", "com.example.paint");
        // paint is second in the list when it is locked, then third once clock is added in front
        // of it.
        lockIcon("com.example.paint").performClick();
        launcherApps("com.example.clock", "com.example.notes", "com.example.paint");
        // The locked icon must follow paint to its new position, and notes, now at paint's old
        // position, must show as unlocked.
        assertEquals(R.drawable.img_lock, shadowOf(lockIcon("com.example.paint").getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img_unlock, shadowOf(lockIcon("com.example.notes").getDrawable()).getCreatedFromResId());
    }

    private static void press(SetAppLock_Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    /**
     * The first round presses forget without typing the current PIN first, so the new PIN entered
     * twice must change nothing and open nothing. The second round types 1234 before forget, after
     * which the repeated 5678 is saved and the app-lock list opens.
     */
    @Test
    public void forgetClearsTheSavedPinOnlyOnceItIsTyped() {
        prefs.edit().putString("app_lock_password", "1234").commit();
        SetAppLock_Activity screen = Robolectric.buildActivity(SetAppLock_Activity.class).setup().get();
        press(screen, R.id.txt_forget);
        for (int i = 0; i < 2; i++) {
            press(screen, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.txt_done);
        }
        assertEquals("1234", prefs.getString("app_lock_password", ""));
        assertNull(shadowOf(screen).getNextStartedActivity());

        press(screen, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.txt_forget);
        for (int i = 0; i < 2; i++) {
            press(screen, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.txt_done);
        }
        assertEquals("5678", prefs.getString("app_lock_password", ""));
        assertEquals(SelectApp_For_AppLock.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hiddenAppMovesToHideTabAndBack() throws Exception {
        install("com.example.notes", "Notes");
        FragmentActivity screen = Robolectric.buildActivity(Hide_Unhide_Activity.class).setup().get();
        idle();
        // Fragment 0 is the tab listing visible apps, and fragment 1 is the tab listing hidden
        // ones.
        Fragment unhideTab = screen.getSupportFragmentManager().getFragments().get(0);
        Fragment hideTab = screen.getSupportFragmentManager().getFragments().get(1);
        assertTrue(unhideTab instanceof UnHide_Apps_Activity && hideTab instanceof HideList);

        ((View) find(unhideTab.getView(), "Notes").getParent()).findViewById(R.id.img_lock).performClick();
        idle();
        assertEquals(Arrays.asList("com.example.notes"), saved("app_hide"));
        assertNull(find(unhideTab.getView(), "Notes"));

        // The hidden tab shows the app only after a refresh.
        pull(hideTab);
        ((View) find(hideTab.getView(), "Notes").getParent()).findViewById(R.id.img_lock).performClick();
        idle();
        // Unhiding removes the package, which leaves an empty JSON array.
        assertTrue(saved("app_hide").isEmpty());

        pull(unhideTab);
        assertNotNull(find(unhideTab.getView(), "Notes"));
    }

    /** What a pull-to-refresh gesture on the tab's list hands on to its listener. */
    private static void pull(Fragment tab) {
        SwipeRefreshLayout layout = tab.getView().findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        idle();
    }
}
