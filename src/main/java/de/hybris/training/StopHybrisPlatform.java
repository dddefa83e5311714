/*
 * Stops a platform running under the Tanuki service wrapper by connecting to the JMX endpoint
 * named in the first argument and invoking the wrapper manager MBean's stop operation.
 */
package de.hybris.training;

import java.io.IOException;

import javax.management.JMX;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.tanukisoftware.wrapper.jmx.WrapperManagerMBean;

public class StopHybrisPlatform {

    public static void main(final String[] args) throws Exception {
        if (args == null || args.length == 0) {
            System.err.println("Please specify jxm uri as argument.");
            return;
        }
        JMXConnector connector = null;
        try {
            // A malformed URI throws MalformedURLException, a subclass of IOException, so it ends
            // in the same message as a failed connection.
            final JMXServiceURL target = new JMXServiceURL(args[0]);
            connector = JMXConnectorFactory.connect(target);
            final ObjectName mbeanName = new ObjectName("org.tanukisoftware.wrapper:type=WrapperManager");
            final MBeanServerConnection remote = connector.getMBeanServerConnection();
            final WrapperManagerMBean wrapper = JMX.newMBeanProxy(remote, mbeanName, WrapperManagerMBean.class, true);
            // Asks the wrapper to stop the JVM with exit code -1.
            wrapper.stop(-1);
        } catch (final IOException e) {
            System.out.println("Couldn't stop server! Server might not be started or JMX uri is wrong.");
        } finally {
            // Stays null when the URI or the connection failed, so there is nothing to close.
            if (connector != null) {
                connector.close();
            }
        }
    }
}
