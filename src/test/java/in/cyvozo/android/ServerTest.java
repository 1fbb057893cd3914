package in.cyvozo.android;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.cyvozo.stubserver.StubServer;

/** Tests against the stub server, which runs on the app's address while the test class runs. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = serve();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the stub server, waiting while another run on this machine holds the app's port. */
    protected static StubServer serve() throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                return StubServer.start();
            } catch (java.net.BindException e) {
                if (tries > 300) throw e;
                Thread.sleep(1000);
            }
        }
    }
}
