/*
 * Subclasses ClientRegistry so that each createSocket call returns a new HttpChannelAdapter for
 * the given address and int.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;

public class AddressSocketFactory extends ClientRegistry {
  @Override
  public ConnectionFactory createSocket(InetSocketAddress address, int i) throws IOException {
    return new HttpChannelAdapter(address, i);
  }
}
