/*
 * Creates one holder eagerly, and its constructor builds a DefaultProvider. A static block records
 * that provider's class name, and a changeable static version string is kept alongside.
 */
package unnamed;

public class SdkHolder {

   /**
    * Runs before the static block below, which works because the constructor does not read
    * implementationClassName.
    */
   public static final SdkHolder instance = new SdkHolder();
   public final SdkProvider implementation;
   public static final String implementationClassName;
   public static String version = "1.6.99";

   public static final SdkHolder getInstance() {
	return instance;
	}
	public SdkProvider getImplementation() {
		return implementation;
	}
	public String getImplementationClassName() {
		return implementationClassName;
	}
		static {
		implementationClassName =  DefaultProvider.class.getName();
		}

   public SdkHolder() {
	implementation = new DefaultProvider();
	}
}
