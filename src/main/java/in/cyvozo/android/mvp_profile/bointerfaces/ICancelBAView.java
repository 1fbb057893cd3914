package in.cyvozo.android.mvp_profile.bointerfaces;

import retrofit2.Response;

/** Told whether cancelling an assisted order went through. */
public interface ICancelBAView {
    void onSuccess(Object response);

    /** Response null when the server did not answer. */
    void onFailure(Response<Object> response);
}
