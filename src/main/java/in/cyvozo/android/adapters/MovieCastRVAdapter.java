/*
 * Binds a list of Person objects into rows showing name, role and a round picture. Each row's
 * click handler captures its Person and passes that person's url to the listener, when one is
 * given. The adapter reads the caller's list directly, so changes to that list show only after the
 * caller sends a notify call. A null list counts as empty.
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

/**
 * The cast of a movie, one row per Person with name, role and picture. A tap hands the person's
 * moviebuff url to the listener.
 */
public class MovieCastRVAdapter extends RecyclerView.Adapter<MovieCastRVAdapter.MovieCastRVHolder> {

    private final ArrayList<Person> castList;
    private final OnCastClickListener onCastClickListener;

    /**
     * The listener may be null, in which case taps do nothing.
     */
    public MovieCastRVAdapter(ArrayList<Person> castList, Context context, OnCastClickListener onCastClickListener) {
        this.castList = castList;
        this.onCastClickListener = onCastClickListener;
    }

    @Override
    public MovieCastRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieCastRVHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_person, parent, false));
    }

    @Override
    public void onBindViewHolder(final MovieCastRVHolder holder, int position) {
        final Person person = castList.get(position);
        holder.personName.setText(person.getName());
        holder.personRole.setText(person.getRole());
        // The stored poster_url sits between a literal "https:" and "?w=128". It must therefore be
        // a scheme-less address starting with two slashes and carrying no query string of its own.
        ImageViewUtilKt.renderImage(holder.personPoster, "https:" + person.getPoster_url() + "?w=128");
        holder.itemView.setOnClickListener(view -> {
            if (onCastClickListener != null) {
                onCastClickListener.onCastClicked(person.getMoviebuff_url());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding never runs against it.
        return castList != null ? castList.size() : 0;
    }

    public interface OnCastClickListener {
        void onCastClicked(String url);
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class MovieCastRVHolder extends RecyclerView.ViewHolder {
        private final JTCustomMediumTextView personName;
        private final JTCustomTextView personRole;
        private final RoundedImageView personPoster;

        public MovieCastRVHolder(View itemView) {
            super(itemView);
            personName = itemView.findViewById(in.cyvozo.android.R.id.personName);
            personRole = itemView.findViewById(in.cyvozo.android.R.id.personRole);
            personPoster = itemView.findViewById(in.cyvozo.android.R.id.displayPic);
        }
    }
}
