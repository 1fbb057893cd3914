/*
 * Shows a three-tab header for the seat layout screen: a ViewPager with one label page each for
 * price, seats and experience, linked to a TabLayout whose icons switch between selected and
 * not-selected drawables. A presenter pushes text through updatePrice, updateSeat and
 * setExperience, which forward it to the matching label fragment, and isActive lets it check first
 * that the fragment is added. onCreateView must run before those calls, because setupViewPager,
 * called from there, is what creates the label fragments.
 */
package in.cyvozo.android.ui.seats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.arunacinemas.android.R;

import java.util.ArrayList;

public class SeatLayoutHeaderFragment extends Fragment implements SeatLayoutHeaderContract.View {

    private SeatLayoutHeaderContract.Presenter mPresenter;
    private ViewPager wrapContentViewPager;
    private SeatLayoutHeaderLabelFragment experienceFragment;
    private SeatLayoutHeaderLabelFragment priceFragment;
    private SeatLayoutHeaderLabelFragment seatsFragment;


    /**
     * Both icon arrays are indexed by tab position, so their order must match the addFragment
     * order in setupViewPager: price, seats, experience.
     */
    private int[] imageResId = {
            R.drawable.cyvozo_amount,
            R.drawable.cyvozo_seats,
            R.drawable.cyvozo_experiences
    };
    private int[] imageResNotSelectedId = {R.drawable.cyvozo_amount_not_selected,
            R.drawable.cyvozo_seats_not_selected,
            R.drawable.cyvozo_experiences_not_selected
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_seat_layout_header, container, false);

        wrapContentViewPager = view.findViewById(in.cyvozo.android.R.id.viewpagerSeatLayout);
        TabLayout tabLayout = view.findViewById(in.cyvozo.android.R.id.tabSeatLayout);
        setupViewPager(wrapContentViewPager);


        tabLayout.setupWithViewPager(wrapContentViewPager);


        // Every tab, the first included, starts with its not-selected icon. The arrays need at
        // least as many entries as the adapter has pages, three here, or this indexing throws.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i)
                    .setIcon(imageResNotSelectedId[i]);
        }

        // The superclass calls move the ViewPager to the tapped tab. The overrides then swap the
        // icon of the tab gaining or losing selection, using its position as the index into the
        // matching array.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(
                wrapContentViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                tab.setIcon(imageResId[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                tab.setIcon(imageResNotSelectedId[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });
        wrapContentViewPager.setCurrentItem(0);

        return view;
    }

    /**
     * The label fragments are created with this fragment's first view and kept in its own child
     * manager, so a view made again shows the same pages the fields point at. The addFragment
     * order fixes each page's tab position.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        if (priceFragment == null) {
            experienceFragment = new SeatLayoutHeaderLabelFragment();
            priceFragment = new SeatLayoutHeaderLabelFragment();
            seatsFragment = new SeatLayoutHeaderLabelFragment();
        }

        adapter.addFragment(priceFragment);
        adapter.addFragment(seatsFragment);
        adapter.addFragment(experienceFragment);
        viewPager.setAdapter(adapter);


    }

    public void setPresenter(SeatLayoutHeaderContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updatePrice(@Nullable String label) {
        // priceFragment stays null until setupViewPager has run. Text sent before the label's own
        // view exists is kept by that fragment and shown on its next resume.
        priceFragment.updateLabel(label);
    }

    @Override
    public void updateSeat(@Nullable String label) {
        seatsFragment.updateLabel(label);
    }

    @Override
    public void setExperience(@Nullable String experience) {
        experienceFragment.updateLabel(experience);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Serves pages from a fixed list filled by addFragment, so positions run from 0 to getCount
     * minus one. FragmentPagerAdapter asks getItem only for pages its manager does not already
     * hold.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

    }
}
