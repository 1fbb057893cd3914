/*
 * Shows a list of Person entries as crew rows, each with a name, a role and a round poster image.
 * onCreateViewHolder inflates the row layout, and the holder finds its three views once.
 * onBindViewHolder fills them from the list entry at the holder's adapter position. It also sets a
 * row tap that hands that person's moviebuff URL to the listener passed to the constructor.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.ImageViewUtilKt;
import in.cyvozo.android.model.Person;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;
import in.cyvozo.android.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MovieCrewRVAdapter extends RecyclerView.Adapter<MovieCrewRVAdapter.MovieCrewRVHolder> {

    private final List<Person> crewList;
    private final Context mContext;
    private View mView;
    private OnCrewClickListener onCrewClickListener;

    public MovieCrewRVAdapter(ArrayList<Person> crewList, Context context,
                              OnCrewClickListener onCrewClickListener) {
        this.crewList = crewList;
        this.mContext = context;
        this.onCrewClickListener = onCrewClickListener;
    }

    @Override
    public MovieCrewRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.list_item_person, parent, false);
        return new MovieCrewRVHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MovieCrewRVHolder holder, final int position) {
        final Person person = crewList.get(holder.getAdapterPosition());

        holder.personName.setText(person.getName());
        holder.personRole.setText(person.getRole());

        // https: is put in front of the stored poster path and ?w=128 after it, and the result is
        // loaded into the round image view.
        String url = "https:" + person.getPoster_url() + "?w=128";

        ImageViewUtilKt.renderImage(holder.personPoster, url);

        // The listener is checked at tap time, so a null listener makes taps do nothing; the URL
        // sent belongs to the person bound to this row.
        holder.itemView.setOnClickListener(view -> {
            if (onCrewClickListener != null) {
                onCrewClickListener.onCrewClicked(person.getMoviebuff_url());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows instead of a NullPointerException.
        return crewList != null && !crewList.isEmpty() ?
                crewList.size() : 0;
    }

    /**
     * Receives crew row taps with the tapped person's moviebuff URL.
     */
    public interface OnCrewClickListener {
        public void onCrewClicked(String url);
    }

    public class MovieCrewRVHolder extends RecyclerView.ViewHolder {
        private final JTCustomMediumTextView personName;
        private final JTCustomTextView personRole;
        private final RoundedImageView personPoster;

        public MovieCrewRVHolder(View itemView) {
            super(itemView);

            personName = itemView.findViewById(in.cyvozo.android.R.id.personName);
            personRole = itemView.findViewById(in.cyvozo.android.R.id.personRole);
            personPoster = itemView.findViewById(in.cyvozo.android.R.id.displayPic);

            mView = itemView;
        }
    }
}
