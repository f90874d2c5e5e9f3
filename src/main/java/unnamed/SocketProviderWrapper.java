/*
 * Defers creating a socket adapter until the factory accepts a socket, then reuses that one
 * delegate for every later call. configureTlsExtensions and getSelectedProtocol both go through
 * getDelegate. They do nothing, or return null, while no delegate exists.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class SocketProviderWrapper implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketAdapterFactory provider;

    public SocketProviderWrapper(SocketAdapterFactory socketAdapterFactory) {
        this.provider = socketAdapterFactory;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return this.provider.accepts(sSLSocket);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sSLSocket, String str, List list, TlsOptions tlsOptions) throws NoSuchMethodException {
        SocketAdapter delegate = getDelegate(sSLSocket);
        if (delegate != null) {
            delegate.configureTlsExtensions(sSLSocket, str, list, tlsOptions);
        }
    }

    /**
     * Reports support unconditionally; whether a given socket is handled is decided by
     * matchesSocket.
     */
    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) throws NoSuchMethodException {
        SocketAdapter delegate = getDelegate(sSLSocket);
        if (delegate != null) {
            return delegate.getSelectedProtocol(sSLSocket);
        }
        return null;
    }

    /**
     * Synchronized so concurrent callers create the delegate at most once. Once set, it is
     * returned even for sockets the factory would not accept.
     */
    public final synchronized SocketAdapter getDelegate(SSLSocket sSLSocket) throws NoSuchMethodException {
        if (this.delegate == null && this.provider.accepts(sSLSocket)) {
            this.delegate = this.provider.create(sSLSocket);
        }
        return this.delegate;
    }
}
