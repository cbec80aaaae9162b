/*
 * Declares one permission-name string constant, C2D_MESSAGE, within this package's namespace.
 */
package lanranex.photography.selfishop;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="lanranex.photography.selfishop.permission.C2D_MESSAGE";
  }
}
