// Stand-in for the Pangle/CSJ ad SDK's holder of the configuration it was started with.
package unnamed;

public final class qr1 {
    public static ji a;
}
