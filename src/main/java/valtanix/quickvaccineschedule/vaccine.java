/*
 * Main screen: shows the vaccine list from vaccineAdapter, with a search box that narrows it and
 * outside lookups for a tapped row. On creation it first runs the rating check, then sets up the
 * toolbar, list, banner ad and listeners. The search listener and the tap dialog both work through
 * the one adapter field. Tapping a row opens a chooser of three sources, and the chosen index
 * decides which adapter URL is opened for that row's id. The options menu opens region schedule
 * pages, a store listing or an email draft.
 */
package valtanix.quickvaccineschedule;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class vaccine extends AppCompatActivity{


    /**
     * Built once in onCreate and shared by the search listener and the row-tap dialog, so both act
     * on the same list state.
     */
    private vaccineAdapter adapter;
    private ListView LabelList;
    EditText searchtext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Counts this creation as a launch; because it runs in every onCreate, a rotation or other
        // recreation also counts.
        AppRater.app_launched(this); //run a reminder dialog for app rating

        super.onCreate(savedInstanceState);
        setContentView(R.layout.vaccinewrapper);

        //set toolbar to title area
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adapter = new vaccineAdapter(this);

        LabelList = findViewById(R.id.vaccinelistview);

        LabelList.setAdapter(adapter);

        //Initialize AdMob

        AdView mAdView = findViewById(R.id.adView);
        // An empty builder gives a default request with no targeting options added.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    //filter the list as the user types in the search box
    searchtext = findViewById(R.id.search);
    searchtext.addTextChangedListener(new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The text is lowercased with the device locale before filtering, so typing "MMR"
            // passes "mmr" to the adapter.
            String text = searchtext.getText().toString().toLowerCase(Locale.getDefault());
            adapter.filter(text);
        }
    });



        //Add onclick listener for webpage
        final String[] onClickMenuItem = new String[] {"CDC Pink Book (www.cdc.gov/vaccines)", "eMC (www.medicines.org.uk)", "Google Search (www.google.com)"};

        // id is the row id the ListView reports for the tapped row. It is captured as final so the
        // dialog's click handler can pass it to the adapter's URL lookups after the tap returns.
        LabelList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {

                new AlertDialog.Builder(view.getContext()).setTitle("Open Drug Info at ...").setItems(onClickMenuItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // which is the index of the picked entry in onClickMenuItem, so the case
                        // numbers must stay in the same order as that array.
                        switch (which)
                        {
                            case 0: //CDC PinkBook
                                // startActivity throws ActivityNotFoundException when nothing on
                                // the device can open the URI, and the success toast is only
                                // reached after startActivity returns.
                                try
                                {
                                    startActivity(new Intent(Intent.ACTION_VIEW, adapter.getcdcurl(id)));
                                    Toast.makeText(view.getContext(), "Opening CDC PinkBook website", Toast.LENGTH_SHORT).show();

                                }
                                catch (ActivityNotFoundException ex)
                                {
                                    Toast.makeText(view.getContext(), "Not available at  CDC PinkBook. Please try other source", Toast.LENGTH_SHORT).show();
                                }

                                break;

                            case 1: //eMC
                                try
                                {
                                    // This follows the same pattern as the first source, using the
                                    // adapter's second URL for this row.
                                    startActivity(new Intent(Intent.ACTION_VIEW, adapter.getemcurl(id)));
                                    Toast.makeText(view.getContext(), "Opening eMC website", Toast.LENGTH_SHORT).show();

                                }
                                catch (ActivityNotFoundException ex)
                                {
                                    Toast.makeText(view.getContext(), "Not available at eMC. Please try other source", Toast.LENGTH_SHORT).show();
                                }

                                break;

                            case 2: //Search on Google

                                // Shows the adapter's search name for the row, then opens the
                                // adapter's search URI for the same id.
                                Toast.makeText(view.getContext(), "Searching "+ adapter.getSearchNameForGoogle(id)+ " on Google", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(Intent.ACTION_VIEW, adapter.geturl(id)));
                                break;

                            default:
                                break;

                        }
                    }
                }).show();
            }
        });


    }

    //create option menu for user to choose agency to search
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    //decide what the menu option does when user click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Each of the four region items opens its schedule page in a browser and returns true,
        // which ends handling here.
        if (id == R.id.HK)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.fhs.gov.hk/english/main_ser/child_health/child_health_recommend.html")));
            return true;
        }

        else if (id == R.id.UK)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.nhs.uk/conditions/vaccinations/pages/vaccination-schedule-age-checklist.aspx")));
            return true;
        }

        else if (id == R.id.US)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cdc.gov/vaccines/schedules/hcp/imz/child-adolescent.html")));
            return true;

        }

        else if (id==R.id.CA)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.phac-aspc.gc.ca/publicat/cig-gci/p01-12-eng.php")));
            return true;
        }

        // The last two checks do not return early, so after starting their intent, control reaches
        // the super call and its result is returned.
        if (id == R.id.moreapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(intent);
        }

        if (id == R.id.feedback) {
            String subject= "Feedback for Quick Vaccine Schedule";
            // SENDTO with a mailto URI limits handlers to email apps; the subject is prefilled and
            // no body is set.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO); // No attachments
            emailIntent.setData(Uri.parse("mailto:developer@mail.example"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // startActivity is only called when some app resolves the intent, so without an email
            // app the tap does nothing.
            if (emailIntent.resolveActivity(getPackageManager()) != null) { //Only when there is email app installed, run the intent
                startActivity(emailIntent);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
