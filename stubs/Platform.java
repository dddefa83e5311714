// Stand-in for the platform JVM run under the Tanuki wrapper: the real WrapperManager
// registers its MBean, and this JVM runs until that MBean stops it.
public class Platform {

    public static void main(final String[] args) throws Exception {
        Class.forName("org.tanukisoftware.wrapper.WrapperManager");
        System.out.println("Platform up");
        Thread.sleep(Long.MAX_VALUE);
    }
}
