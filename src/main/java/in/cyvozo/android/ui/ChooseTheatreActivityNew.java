/*
 * Lets the user pick theatres from the Theatre records stored in the default Realm and returns the
 * chosen object IDs to the screen that launched it. onCreate reads the IDs chosen earlier from the
 * launching intent, builds a MetaData entry (name and object ID) for each stored Theatre, and
 * gives both lists to ChooseTheatreAdapter. Each change to the search text is lowercased and sent
 * to the adapter's filter, which reports its match count back so the screen switches between the
 * list and an empty-results illustration. Pressing the done menu item rebuilds the ID list from
 * the entries' selected flags and finishes with RESULT_OK.
 */
package in.cyvozo.android.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.ChooseTheatreAdapter;
import in.cyvozo.android.callbacks.OnItemCityClickListener;
import in.cyvozo.android.model.MetaData;
import in.cyvozo.android.model.Theatre;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomSFTextView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ChooseTheatreActivityNew extends BaseActivity {
    /**
     * Holds the IDs received under the "selectedTheatres" extra for the adapter. On done it is
     * cleared and refilled, then sent back under the same key.
     */
    private ArrayList<String> selectedTheatreID = new ArrayList<>();
    ArrayList<MetaData> theatreResults = new ArrayList<>();
    private ChooseTheatreAdapter chooseTheatreAdapter;
    private SearchView search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_theatre);

        search = findViewById(in.cyvozo.android.R.id.searchView);
        final ImageView transitionImage = findViewById(in.cyvozo.android.R.id.transition_image);
        final ConstraintLayout transitionViewsContainer = findViewById(in.cyvozo.android.R.id.transition_views_container);
        final JTCustomSFTextView transitionTextView = findViewById(in.cyvozo.android.R.id.transition_text_content);
        // The launching intent must carry extras. If there is no "selectedTheatres" entry, this
        // yields null, which the next check replaces with an empty list.
        selectedTheatreID=(ArrayList<String>) getIntent().getExtras().get("selectedTheatres");

        if(selectedTheatreID==null)
            selectedTheatreID= new ArrayList<>();

        setupActionBar();


        // Every Theatre row is read once here. Only its name and object ID go into theatreResults,
        // the list that both the adapter and selectTheatres work from.
        Realm theatreRealm = Realm.getDefaultInstance();
        RealmResults<Theatre> theatreList =  theatreRealm.where(Theatre.class)
                .findAll();

        for(Theatre theatre : theatreList){
            MetaData metaData = new MetaData(theatre.getName(), null, theatre.getObjectID(), false);
            theatreResults.add(metaData);
        }

        final RecyclerView recyclerView = findViewById(in.cyvozo.android.R.id.theatre_rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        chooseTheatreAdapter = new ChooseTheatreAdapter(theatreResults, selectedTheatreID, new OnItemCityClickListener() {
            @Override
            public void itemsFound(int itemCount) {
                // The adapter calls this with the number of entries matching the current filter.
                // Any positive count shows the list, and zero hides it.
                if(itemCount>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    transitionViewsContainer.setVisibility(View.GONE);
                } else {
                    // No matches: show the empty-search illustration instead of the list
                    recyclerView.setVisibility(View.GONE);
                    transitionViewsContainer.setVisibility(View.VISIBLE);
                    transitionImage.setBackgroundResource(R.drawable.search_illustration);
                    transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_SEARCH_RESULTS"));
                }
            }
        });
        recyclerView.setAdapter(chooseTheatreAdapter);

        addTextListener();
    }

    public void addTextListener() {

        search.setIconifiedByDefault(false);
        search.setQueryHint(CyvozoApplication.languageString.getLangString("ASSISTED_BOOKING_LABEL_THEATRES"));
        TextView searchText = search.findViewById(in.cyvozo.android.R.id.search_src_text);
        Typeface typeFace = UIUtils.returnCustomTypeFace(getApplicationContext(),"fonts/Roboto-Regular.ttf");
        searchText.setTypeface(typeFace);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter receives the query already lowercased, so its matching never sees
                // uppercase input. Returning false leaves SearchView's default handling in place.
                chooseTheatreAdapter.filter(newText.toLowerCase());
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submitting adds nothing, since the list is already filtered on every text
                // change.
                return false;
            }

        });


    }


    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        // Shows the up arrow and sets a localized title from languageString.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("NOTIFY_CHOOSE_THEATRE"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_select_theatre, menu);
        // Returning true makes the inflated menu, including the done button, appear.
        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done button is handled here. All other items go to the base class.
        if (item.getItemId() == in.cyvozo.android.R.id.menu_done_button) {
            selectTheatres();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void selectTheatres() {

        // The list is rebuilt from the current flags rather than appended to, so no ID is
        // duplicated. For example, if A and B were passed in and only A and C are flagged when
        // done is pressed, the result is [A, C] in theatreResults order.
        selectedTheatreID.clear();

        for(MetaData md:theatreResults){

            if(md.getSelected())
            {
                selectedTheatreID.add(md.getObjectId());
            }

        }

        Intent intent = new Intent();
        intent.putExtra("selectedTheatres",selectedTheatreID);
        setResult(RESULT_OK, intent);
        finish();
    }



}
