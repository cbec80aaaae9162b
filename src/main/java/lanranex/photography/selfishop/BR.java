/*
 * Holds a single static integer constant, _all, fixed at zero.
 */
package lanranex.photography.selfishop;

public class BR {
    public static final int _all = 0;
}
