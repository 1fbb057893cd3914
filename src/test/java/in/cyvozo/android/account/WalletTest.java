/*
 * Checks gift-card redemption against the stub server after signing in. The first use of a code
 * succeeds, a second use of the same code fails, and an unknown code fails. The apply helper
 * starts the task with a listener and waits on the main looper for the single Boolean it reports.
 */
package in.cyvozo.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import in.cyvozo.android.network.ApplyCouponAsyncTask;
import in.cyvozo.android.network.ApplyCouponTaskCompletionListener;
import in.cyvozo.android.ServerTest;

public class WalletTest extends ServerTest {
    private static Boolean apply(String code) {
        // Empty until the completion callback adds the task's result, which is what the wait
        // checks.
        List<Boolean> result = new ArrayList<>();
        new ApplyCouponAsyncTask(null, new ApplyCouponTaskCompletionListener() {
            @Override
            public void willStartApplyCouponTask() {
            }

            @Override
            public void onApplyCouponTaskComplete(Boolean hasSuccess) {
                result.add(hasSuccess);
            }
        }, code, "u-1001");
        Await.until(() -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void aGiftCardIsAppliedOnceAndAnUnknownCodeNever() {
        assertTrue(SignIn.run("code").done);
        assertEquals(true, apply("WELCOME2026"));
        // The same code again is refused because it was already applied.
        assertEquals(false, apply("WELCOME2026"));
        assertEquals(false, apply("NOSUCHCARD"));
    }
}
