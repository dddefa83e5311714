/*
 * Starts a child JVM running the Platform stub with unauthenticated remote JMX on a free port,
 * waits for its ready line, calls StopHybrisPlatform.main with that port's JMX service URL, and
 * expects the child to exit with status 255.
 */
package de.hybris.training;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.Test;

public class StopHybrisPlatformTest {

    @Test(timeout = 30000)
    public void stopsPlatform() throws Exception {
        final int port;
        // Binding port 0 lets the OS choose a free port, which is released here so the child JVM
        // can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        final Process platform = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "-Dorg.tanukisoftware.wrapper.WrapperManager.mbean=true", "-Dcom.sun.management.jmxremote.port=" + port,
                "-Dcom.sun.management.jmxremote.authenticate=false", "-Dcom.sun.management.jmxremote.ssl=false",
                "stubs/Platform.java").redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(platform.getInputStream()));
        String line;
        // Waiting for the marker means the stub has loaded WrapperManager before the stop call;
        // end of stream also ends the loop.
        while ((line = out.readLine()) != null && !line.equals("Platform up")) {
            // skips the wrapper's banner
        }
        StopHybrisPlatform.main(new String[] {"service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi"});
        // The 30-second test timeout bounds this wait if the child never exits.
        assertEquals(255, platform.waitFor());
    }
}
