/*
 * Robolectric tests that drive the vaccine activity through its list, search box, source chooser,
 * toolbar menu and rate prompt. Every test starts from launch(), which builds the activity and
 * runs pending main-thread work. Tests then act through small helpers and check the intents the
 * activity starts. install() registers fake handler activities in the shadow package manager so
 * that link intents can resolve. nextStarted() takes one intent at a time from the shadow
 * application's queue of started activities. The rate tests launch several times in one test, so
 * the "apprater" preferences, and the launch count stored in them, carry over from one launch to
 * the next.
 */
package valtanix.quickvaccineschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class vaccineTest {

    /**
     * setup() takes the activity through create, start and resume, and idling the main looper then
     * runs any work it posted, so the list and any dialog exist before a test asserts.
     */
    private static vaccine launch() {
        vaccine activity = Robolectric.buildActivity(vaccine.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static ListView list(vaccine activity) {
        return activity.findViewById(R.id.vaccinelistview);
    }

    private static void search(vaccine activity, String text) {
        ((EditText) activity.findViewById(R.id.search)).setText(text);
    }

    /** A browser (or mail app) that handles the scheme, so that such links resolve. */
    private static void install(String action, String scheme) {
        // The component name is built from the scheme alone, so installing the same scheme twice
        // names one component, and addActivityIfNotPresent keeps it from being added twice.
        ComponentName handler = new ComponentName("handler." + scheme, "handler." + scheme + ".Main");
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity resolve only to filters with the DEFAULT
        // category, so without this line the handler would never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    /**
     * Each call removes one intent from the queue and returns null when it is empty, so a test
     * reads it once for each start it expects.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches with a browser installed and unresolvable links failing, as on a phone. */
    private static vaccine searchWithABrowser(String query) {
        vaccine activity = launch();
        install(Intent.ACTION_VIEW, "http");
        install(Intent.ACTION_VIEW, "https");
        // With checks on, starting an intent that no activity handles throws, so link opening
        // works here only because of the http and https handlers above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        search(activity, query);
        return activity;
    }

    /** Taps row 0 of the shown list and picks a source in the dialog. */
    private static void open(vaccine activity, int source) {
        ListView list = list(activity);
        // Runs work posted by the last search before row 0 is read, so the tap hits the filtered
        // list.
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title makes sure the tap opened the source chooser and not some other
        // alert.
        assertEquals("Open Drug Info at ...", shadowOf(dialog).getTitle().toString());
        // As the tests below show, index 0 is the CDC page, 1 is eMC and 2 is a Google search.
        shadowOf(dialog).clickOnItem(source);
    }

    private static void menu(vaccine activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The menu item is run as a tap would run it, so the activity's own item handler starts
        // the intent.
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void launchShowsAllVaccinesUnderTheToolbarWithTheBanner() {
        vaccine activity = launch();
        // 58 is the full unfiltered count, which the search test expects again after clearing the
        // box.
        assertEquals(58, list(activity).getAdapter().getCount());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals("Quick Vaccine Schedule", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void rowShowsTheVaccineAndTheChineseNameOnlyInChinese() {
        ListView list = list(launch());
        // A null convertView makes the adapter inflate a fresh row, so every field is set by this
        // call.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ActHIB", ((TextView) row.findViewById(R.id.vaccinebrand)).getText().toString());
        assertEquals("Haemophilus Influenzae(type b)", ((TextView) row.findViewById(R.id.vaccinegeneric)).getText().toString());
        assertEquals("Hib", ((TextView) row.findViewById(R.id.abbreviation)).getText().toString());
        assertEquals("Sanofi", ((TextView) row.findViewById(R.id.company)).getText().toString());
        assertEquals("Inactivated Bacterial / IM", ((TextView) row.findViewById(R.id.vaccinetypeandroute)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.schedule1)).getText().toString().startsWith("For 2-6mo: 4 doses."));
        // Outside Chinese locales the Chinese name is blank, and the type and route line is moved
        // up to sit below the generic name.
        assertEquals("", ((TextView) row.findViewById(R.id.chinesename)).getText().toString());
        RelativeLayout.LayoutParams moved = (RelativeLayout.LayoutParams) row.findViewById(R.id.vaccinetypeandroute).getLayoutParams();
        assertEquals(R.id.vaccinegeneric, moved.getRules()[RelativeLayout.BELOW]);

        Locale before = Locale.getDefault();
        // The default locale is JVM-wide, so it is changed only around getView and restored in
        // finally so that later assertions and tests see the old locale.
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        try {
            row = list.getAdapter().getView(0, null, list);
        } finally {
            Locale.setDefault(before);
        }
        assertEquals("乙型流感嗜血桿菌", ((TextView) row.findViewById(R.id.chinesename)).getText().toString());
        RelativeLayout.LayoutParams kept = (RelativeLayout.LayoutParams) row.findViewById(R.id.vaccinetypeandroute).getLayoutParams();
        // In Chinese the type and route line stays below the Chinese name.
        assertEquals(R.id.chinesename, kept.getRules()[RelativeLayout.BELOW]);
    }

    @Test
    public void searchShrinksTheListOnAnyFieldAndClearingRestoresIt() {
        vaccine activity = launch();
        ListView list = list(activity);
        search(activity, "ROTA");
        // The uppercase query "ROTA" still matches two rows, so matching ignores case.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Rotarix", ((vaccineItem) list.getAdapter().getItem(0)).getBrandname());
        search(activity, "pfizer");
        // A match on the company name alone is enough to keep a row.
        assertEquals("Prevenar 13", ((vaccineItem) list.getAdapter().getItem(0)).getBrandname());
        // The Chinese name matches even in a non-Chinese locale, where the row shows it blank.
        search(activity, "輪狀");
        assertEquals(2, list.getAdapter().getCount());
        search(activity, "oral");
        assertEquals(3, list.getAdapter().getCount());
        search(activity, "zzz");
        assertEquals(0, list.getAdapter().getCount());
        search(activity, "");
        assertEquals(58, list.getAdapter().getCount());
    }

    @Test
    public void tappingAFilteredRowOpensThatVaccinesSources() {
        // The query leaves the single Zostavax row, so open() taps that vaccine at row 0.
        vaccine activity = searchWithABrowser("zostavax");

        open(activity, 0);
        assertEquals(Uri.parse("http://www.cdc.gov/vaccines/pubs/pinkbook/varicella.html#schedule"), nextStarted().getData());
        assertEquals("Opening CDC PinkBook website", ShadowToast.getTextOfLatestToast());
        open(activity, 1);
        assertEquals(Uri.parse("https://www.medicines.org.uk/emc/medicine/25927"), nextStarted().getData());
        assertEquals("Opening eMC website", ShadowToast.getTextOfLatestToast());
        open(activity, 2);
        // The Google query carries the brand name as shown in the row.
        assertEquals(Uri.parse("https://www.google.com/search?newwindow=1&q=Zostavax"), nextStarted().getData());
        assertEquals("Searching Zostavax on Google", ShadowToast.getTextOfLatestToast());

        // A new search refilters the list, and row 0 becomes the rabies vaccine.
        search(activity, "rabies");
        open(activity, 0);
        assertEquals(Uri.parse("http://wwwnc.cdc.gov/travel/yellowbook/2016/infectious-diseases-related-to-travel/rabies"), nextStarted().getData());
        open(activity, 1);
        assertEquals("Not available at eMC. Please try other source", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyLinksGiveNotAvailableToasts() {
        vaccine activity = searchWithABrowser("imojev");

        open(activity, 0);
        // The double space is in the expected text on purpose, to match the toast string exactly.
        assertEquals("Not available at  CDC PinkBook. Please try other source", ShadowToast.getTextOfLatestToast());
        open(activity, 1);
        assertEquals("Not available at eMC. Please try other source", ShadowToast.getTextOfLatestToast());
        // Neither empty link started anything, so the queue holds no intent.
        assertNull(nextStarted());
    }

    @Test
    public void countryItemsOpenTheirSchedules() {
        vaccine activity = launch();
        menu(activity, R.id.HK);
        assertEquals("http://www.fhs.gov.hk/english/main_ser/child_health/child_health_recommend.html", nextStarted().getDataString());
        menu(activity, R.id.UK);
        assertEquals("http://www.nhs.uk/conditions/vaccinations/pages/vaccination-schedule-age-checklist.aspx", nextStarted().getDataString());
        menu(activity, R.id.US);
        assertEquals("http://www.cdc.gov/vaccines/schedules/hcp/imz/child-adolescent.html", nextStarted().getDataString());
        menu(activity, R.id.CA);
        assertEquals("http://www.phac-aspc.gc.ca/publicat/cig-gci/p01-12-eng.php", nextStarted().getDataString());
    }

    @Test
    public void moreAppsOpensThePlayStorePage() {
        vaccine activity = launch();
        menu(activity, R.id.moreapps);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", intent.getDataString());
    }

    @Test
    public void feedbackMailsOnlyWhenAnEmailAppIsInstalled() {
        vaccine activity = launch();
        // checkActivities is off in this test, so any started intent would have been queued; null
        // therefore shows that the activity itself declines to mail when no mail app is installed.
        menu(activity, R.id.feedback);
        assertNull(nextStarted());

        install(Intent.ACTION_SENDTO, "mailto");
        menu(activity, R.id.feedback);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
        assertEquals("Feedback for Quick Vaccine Schedule", intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static Dialog rateDialogOnLaunch() {
        // Clearing the record of shown dialogs makes getLatestDialog return null when this launch
        // shows none.
        ShadowDialog.reset();
        launch();
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, String label) {
        // Finds the buttons by walking the dialog's views: the first child of the content frame,
        // then its third child, which holds the buttons. Every button whose text equals the label
        // gets clicked, and a label that matches nothing clicks nothing.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) content.getChildAt(2);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.performClick();
            }
        }
    }

    private static SharedPreferences rater() {
        // This is the same preferences file the rate prompt uses, so tests can read dontshowagain
        // and preset launch_count.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    @Test
    public void ratePromptComesOnTheThirdLaunchUntilAButtonEndsIt() {
        // The first two launches show no prompt, and the third does.
        assertNull(rateDialogOnLaunch());
        assertNull(rateDialogOnLaunch());
        Dialog dialog = rateDialogOnLaunch();
        assertTrue(dialog.isShowing());
        assertEquals("Rate Quick Vaccine Schedule", shadowOf(dialog).getTitle().toString());
        // Cancelling is not a button, so dontshowagain stays unset and the fourth launch prompts
        // again.
        dialog.cancel();

        dialog = rateDialogOnLaunch();
        assertTrue(dialog.isShowing());
        press(dialog, "I have rated");
        assertFalse(dialog.isShowing());
        assertTrue(rater().getBoolean("dontshowagain", false));
        assertNull(rateDialogOnLaunch());
    }

    @Test
    public void rateNowOpensTheAppsStorePage() {
        // Presetting the count to 2 makes the next launch the third, so it prompts at once.
        rater().edit().putLong("launch_count", 2).commit();
        Dialog dialog = rateDialogOnLaunch();
        // Throws away one queued start, if there is one, so the next read returns the intent that
        // Rate Now started.
        nextStarted();
        press(dialog, "Rate Now");
        assertEquals("https://play.google.com/store/apps/details?id=valtanix.quickvaccineschedule", nextStarted().getDataString());
        assertTrue(rater().getBoolean("dontshowagain", false));
        assertNull(rateDialogOnLaunch());
    }
}
