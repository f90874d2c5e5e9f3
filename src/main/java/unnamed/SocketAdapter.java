package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/** The TLS socket adapter that a SocketProviderWrapper stands for. */
public interface SocketAdapter {
    boolean matchesSocket(SSLSocket sslSocket);

    void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols, TlsOptions options) throws NoSuchMethodException;

    boolean isSupported();

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;
}
