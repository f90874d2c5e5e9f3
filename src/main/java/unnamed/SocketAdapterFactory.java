package unnamed;

import javax.net.ssl.SSLSocket;

/** Makes the SocketAdapter for a socket it accepts. */
public interface SocketAdapterFactory {
    boolean accepts(SSLSocket sslSocket);

    SocketAdapter create(SSLSocket sslSocket) throws NoSuchMethodException;
}
