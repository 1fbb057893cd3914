/*
 * Dagger component that fills MovieSearchActivity's injected fields from SearchNetModule's
 * singleton Retrofit client.
 */
package in.cyvozo.android.network;

import javax.inject.Singleton;

import dagger.Component;
import in.cyvozo.android.ui.MovieSearchActivity;

/** Injects the search screen's Retrofit client. */
@Singleton
@Component(modules = SearchNetModule.class)
public interface JtSearchNetComponent {
    void inject(MovieSearchActivity activity);
}
