package in.cyvozo.android.offline;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/** A fragment that keeps its RXBus subscriptions together. */
public class BaseFragment extends Fragment {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
}
