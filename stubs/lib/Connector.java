// Stand-in for the runtime of the J2ME conversion tool the game was run through:
// opens a Generic Connection Framework connection.
package lib;

import java.io.IOException;

import javax.microedition.io.Connection;

public final class Connector {

    private Connector() {
    }

    public static Connection open(String url) throws IOException {
        return javax.microedition.io.Connector.open(url);
    }
}
