package unnamed;

/** The TLS options that a SocketAdapter configures a socket with. */
public class TlsOptions {
}
