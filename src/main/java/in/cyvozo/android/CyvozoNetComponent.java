package in.cyvozo.android;

import dagger.Component;

/**
 * Fills the UPI presenters and Retrofit fields of the payment screens. Their inject methods are
 * declared as the screens come into the build.
 */
@Component(modules = {CyvozoAppModule.class, CyvozoNetModule.class})
public interface CyvozoNetComponent {
}
