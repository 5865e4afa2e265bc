// Stand-in for the support-library Fragment that ARouter's annotation processor looks up by name
// (the project uses androidx; only the processor's type check needs this class to exist).
package android.support.v4.app;

public class Fragment {
}
